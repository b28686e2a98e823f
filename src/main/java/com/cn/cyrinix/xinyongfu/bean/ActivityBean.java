/*
 * Wraps a list of ListBean entries, each holding shopid, adPicUrl, linkUrl, discount, lingType and
 * distance as strings that match the sample keys in the class comment.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class ActivityBean {

    /**
     * shopid : 1
     * adPicUrl : adPicUrl
     * linkUrl : linkUrl
     * discount : 1元线上红包
     * lingType : 1
     * distance : 100
     */

    private List<ListBean> list;

    /**
     * Returns the stored list reference, or null if setList was never called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String shopid;
        private String adPicUrl;
        private String linkUrl;
        private String discount;
        /**
         * lingType is a string such as the sample's 1, so compare it as text rather than as a
         * number.
         */
        private String lingType;
        /**
         * distance is a string too, like the sample's 100, and this code fixes no unit for it.
         */
        private String distance;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getLingType() {
            return lingType;
        }

        public void setLingType(String lingType) {
            this.lingType = lingType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getAdPicUrl() {
            return adPicUrl;
        }

        public void setAdPicUrl(String adPicUrl) {
            this.adPicUrl = adPicUrl;
        }
    }
}
