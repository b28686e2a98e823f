/*
 * Message holding a list of nearby shop entries; every entry field, distance and discount
 * included, is a string.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

public class ShopNearbyMessageBean {
    /**
     * Null until setList runs; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One shop entry. shopId is text, so compare ids with equals, not ==.
     */
    public static class ListBean {
        private String shopId;
        private String shopName;
        private String frontPic;
        private String address;
        /**
         * distance keeps the text it arrived in, so sorting by it is lexical: "10" comes before
         * "9" unless the values are parsed first.
         */
        private String distance;
        /**
         * discount is also text; parse it before doing any arithmetic.
         */
        private String discount;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getFrontPic() {
            return frontPic;
        }

        public void setFrontPic(String frontPic) {
            this.frontPic = frontPic;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
