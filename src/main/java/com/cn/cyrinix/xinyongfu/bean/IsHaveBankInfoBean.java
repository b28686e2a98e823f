/*
 * Wraps a list of bank cards. Each LsitBean holds a bank id, a bank name, a card number and an
 * icon url, all as text.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class IsHaveBankInfoBean {
    /**
     * Null until set, so readers must treat a null list and an empty one as different states.
     */
    private List<LsitBean> lsit;

    public List<LsitBean> getLsit() {
        return lsit;
    }

    public void setLsit(List<LsitBean> lsit) {
        this.lsit = lsit;
    }

    public static class LsitBean {
        private String bankid;
        private String bankname;
        /**
         * The card number is a String, which keeps leading zeros and long digit runs that a
         * numeric type would lose.
         */
        private String bankcard;
        /**
         * The icon url is stored as given; nothing here loads or checks it.
         */
        private String iconurl;

        public String getBankid() {
            return bankid;
        }

        public void setBankid(String bankid) {
            this.bankid = bankid;
        }

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getBankcard() {
            return bankcard;
        }

        public void setBankcard(String bankcard) {
            this.bankcard = bankcard;
        }

        public String getIconurl() {
            return iconurl;
        }

        public void setIconurl(String iconurl) {
            this.iconurl = iconurl;
        }
    }
}
