/*
 * Wraps a list of pictures, each ListsBean holding one pict_url string kept as given.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class ManagerMoneyPicBean {
    /**
     * Stays null until setLists runs, so readers must handle null as well as an empty list.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {
        private String pict_url;

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }
    }
}
