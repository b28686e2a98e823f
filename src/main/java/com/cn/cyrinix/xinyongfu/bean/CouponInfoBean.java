/*
 * Wraps one nested detail record of thirteen properties, read and written only through plain
 * accessors. The outer bean holds only a reference to that record, so getDetail returns null until
 * setDetail is called, and callers must go through getDetail() to reach every value. Types are
 * mixed: most values are strings, status is an int, and commentId is an untyped Object.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class CouponInfoBean {

    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing CouponInfoBean.
     */
    public static class DetailBean {

        private String ordernumber;
        private String consumetype;
        private String consumedetail;
        /**
         * Amounts here are strings, so arithmetic on money or on the discount fields needs a null
         * check and parsing first.
         */
        private String money;
        private String payway;
        /**
         * This is the only primitive field, and it reads 0 when never set.
         */
        private int status;
        private String tradeTime;
        /**
         * Held as a String, so checks on it compare text with equals rather than testing a
         * boolean.
         */
        private String isComment;
        /**
         * Declared as Object, so it may hold any type or null, and callers must check it with
         * instanceof before casting.
         */
        private Object commentId;
        private String discountType;
        private String discountCost;
        private String shopDiscountCost;
        private String discount;

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getConsumetype() {
            return consumetype;
        }

        public void setConsumetype(String consumetype) {
            this.consumetype = consumetype;
        }

        public String getConsumedetail() {
            return consumedetail;
        }

        public void setConsumedetail(String consumedetail) {
            this.consumedetail = consumedetail;
        }

        public String getPayway() {
            return payway;
        }

        public void setPayway(String payway) {
            this.payway = payway;
        }

        public String getIsComment() {
            return isComment;
        }

        public void setIsComment(String isComment) {
            this.isComment = isComment;
        }

        public Object getCommentId() {
            return commentId;
        }

        public void setCommentId(Object commentId) {
            this.commentId = commentId;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public String getDiscountCost() {
            return discountCost;
        }

        public void setDiscountCost(String discountCost) {
            this.discountCost = discountCost;
        }

        public String getShopDiscountCost() {
            return shopDiscountCost;
        }

        public void setShopDiscountCost(String shopDiscountCost) {
            this.shopDiscountCost = shopDiscountCost;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }
    }
}
