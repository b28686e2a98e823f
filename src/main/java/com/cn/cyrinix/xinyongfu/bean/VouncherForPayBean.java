/*
 * Wraps one DicountBean that holds a discount's id, flag, amount and base, all as Strings reached
 * through plain accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class VouncherForPayBean {

    /**
     * Null until setDicount is called, so getDicount().getFlag() on a fresh bean throws
     * NullPointerException.
     */
    private DicountBean dicount;

    public DicountBean getDicount() {
        return dicount;
    }

    public void setDicount(DicountBean dicount) {
        this.dicount = dicount;
    }

    public static class DicountBean {

        private String discountId;
        private String flag;
        /**
         * discountMoney and discountBase are Strings, so comparing or subtracting them needs
         * parsing by the caller. For example, "9".compareTo("10") is positive even though 9 is
         * less than 10.
         */
        private String discountMoney;
        private String discountBase;

        public String getDiscountId() {
            return discountId;
        }

        public void setDiscountId(String discountId) {
            this.discountId = discountId;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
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
    }
}
