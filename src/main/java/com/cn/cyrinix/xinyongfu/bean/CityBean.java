/*
 * Wraps a list of cities, each ListBean pairing a display name with a cityUserCopyId string.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class CityBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String name;
        /**
         * The id is kept as text, not as a number.
         */
        private String cityUserCopyId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCityUserCopyId() {
            return cityUserCopyId;
        }

        public void setCityUserCopyId(String cityUserCopyId) {
            this.cityUserCopyId = cityUserCopyId;
        }
    }
}
