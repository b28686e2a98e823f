/*
 * Wraps one bank card record with three text fields: bankcard, banknamecard and mobile.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ForgetPassInfoBean {
    /**
     * A single object, not a list, which is null until setBankcard runs.
     */
    private BankcardBean bankcard;

    public BankcardBean getBankcard() {
        return bankcard;
    }

    public void setBankcard(BankcardBean bankcard) {
        this.bankcard = bankcard;
    }

    public static class BankcardBean {
        /**
         * Shares the name bankcard with the outer field, but this one is the card string while the
         * outer one is the whole BankcardBean.
         */
        private String bankcard;
        private String banknamecard;
        private String mobile;

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getBanknamecard() {
            return banknamecard;
        }

        public void setBanknamecard(String banknamecard) {
            this.banknamecard = banknamecard;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
