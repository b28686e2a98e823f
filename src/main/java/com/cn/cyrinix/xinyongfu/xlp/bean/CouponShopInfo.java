/*
 * Wraps a list of ListBean entries, each holding eight String fields with a plain getter and
 * setter pair. setList keeps the caller's list itself rather than a copy, so later edits to that
 * list show through getList, and getList returns null until it is set. No value is parsed, checked
 * or converted: every field reads back as exactly the String it was given, including null.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

import java.util.List;

public class CouponShopInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an outer instance; every field is optional
     * and reads back null until its setter runs.
     */
    public static class ListBean {

        private String shopid;
        private String discountMoney;
        private String discountBase;
        private String discountstime;
        private String discountetime;
        private String isgetted;
        private String tDiscountId;
        private String discountContent;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getDiscountBase() {
            return discountBase;
        }

        public void setDiscountBase(String discountBase) {
            this.discountBase = discountBase;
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

        public String getIsgetted() {
            return isgetted;
        }

        public void setIsgetted(String isgetted) {
            this.isgetted = isgetted;
        }

        /**
         * The accessors use a capital T although the field is tDiscountId, so tools that match
         * properties by accessor name see TDiscountId, not tDiscountId.
         */
        public String getTDiscountId() {
            return tDiscountId;
        }

        public void setTDiscountId(String tDiscountId) {
            this.tDiscountId = tDiscountId;
        }

        public String getDiscountContent() {
            return discountContent;
        }

        public void setDiscountContent(String discountContent) {
            this.discountContent = discountContent;
        }
    }
}
