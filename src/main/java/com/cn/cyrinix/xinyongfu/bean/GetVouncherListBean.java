/*
 * Wraps one result record of nine string properties behind plain accessors; getResult reads null
 * until setResult is called. Nothing here parses or checks a value, so discountstime,
 * discountetime and the money fields stay as text for callers to interpret.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class GetVouncherListBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so a result can be created without an outer bean.
     */
    public static class ResultBean {

        private String discountBase;
        private String discountMoney;
        private String discribe;
        private String discountName;
        private String type;
        private String otherid;
        private String fdiscountdetailid;

        /**
         * These accessors appear before their fields are declared; Java resolves fields across the
         * whole class body, so the order has no effect.
         */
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

        /**
         * Both default to null and are compared only as text unless the caller parses them.
         */
        private String discountstime;
        private String discountetime;

        public String getFdiscountdetailid() {
            return fdiscountdetailid;
        }

        public void setFdiscountdetailid(String fdiscountdetailid) {
            this.fdiscountdetailid = fdiscountdetailid;
        }

        public String getOtherid() {
            return otherid;
        }

        public void setOtherid(String otherid) {
            this.otherid = otherid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Both discountBase and discountMoney are strings, so a numeric comparison between them
         * needs parsing first; as text, "100".compareTo("20") is negative because '1' sorts before
         * '2'.
         */
        public String getDiscountBase() {
            return discountBase;
        }

        public void setDiscountBase(String discountBase) {
            this.discountBase = discountBase;
        }

        public String getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(String discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getDiscribe() {
            return discribe;
        }

        public void setDiscribe(String discribe) {
            this.discribe = discribe;
        }

        public String getDiscountName() {
            return discountName;
        }

        public void setDiscountName(String discountName) {
            this.discountName = discountName;
        }
    }
}
