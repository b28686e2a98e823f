/*
 * Holds a list of VouchersBean entries. Each entry is a flat record of eight strings: content,
 * start and end times, picture, shop id and name, status and a detail id. The outer getter returns
 * the stored list itself, so callers that add or remove entries change this bean's contents. No
 * field is parsed or checked.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class MyCardBagBean {
    /**
     * Null until setVouchers is called; an empty list is stored as given.
     */
    private List<VouchersBean> vouchers;

    public List<VouchersBean> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<VouchersBean> vouchers) {
        this.vouchers = vouchers;
    }

    /**
     * Static nested class, so entries can be built on their own without an outer instance.
     */
    public static class VouchersBean {

        private String content;
        /**
         * discountetime and discountstime differ by one letter, and their getters keep that
         * spelling as getDiscountetime and getDiscountstime; both times stay as text.
         */
        private String discountetime;
        private String discountstime;
        private String frontpic;
        private String shopid;
        private String shopname;
        /**
         * Kept as a string, so states are compared as text and the class defines no allowed
         * values.
         */
        private String status;
        private String tdiscountdetailid;

        public String getFrontpic() {
            return frontpic;
        }

        public void setFrontpic(String frontpic) {
            this.frontpic = frontpic;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getDiscountstime() {
            return discountstime;
        }

        public void setDiscountstime(String discountstime) {
            this.discountstime = discountstime;
        }

        public String getDiscountetime() {
            return discountetime;
        }

        public void setDiscountetime(String discountetime) {
            this.discountetime = discountetime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTdiscountdetailid() {
            return tdiscountdetailid;
        }

        public void setTdiscountdetailid(String tdiscountdetailid) {
            this.tdiscountdetailid = tdiscountdetailid;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }
    }
}
