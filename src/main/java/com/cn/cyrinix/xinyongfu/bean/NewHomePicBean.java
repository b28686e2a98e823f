/*
 * Models a two-level picture list: the outer list holds named groups, and each group holds link
 * entries with a link type, link URL, shop id and picture URL. A reader walks getList(), then each
 * group's getList(), and either list is null until set. The two nested types share the field name
 * list but hold different element types, ListBeanX and ListBean.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class NewHomePicBean {
    private List<ListBeanX> list;

    public List<ListBeanX> getList() {
        return list;
    }

    public void setList(List<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One named group, whose own list holds its entries.
     */
    public static class ListBeanX {
        private String groupName;
        private List<ListBean> list;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Nothing here ties linkType to linkUrl or shopId, so all four fields are set and read
             * independently.
             */
            private String linkType;
            private String linkUrl;
            private String shopId;
            private String picUrl;

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }
    }
}
