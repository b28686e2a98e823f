/*
 * Holds a list of BanksBean entries, each with bankname, sigleLimit, dayLimit and iconUrl strings,
 * shaped like the keyed sample in the class comment.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class AbleBankBean {

    /**
     * banks : [{"bankname":"中国银行","sigleLimit":"1万","dayLimit":"2万"},{"bankname":"农业银行","sigleLimit":"3万","dayLimit":"5万"}]
     */

    private List<BanksBean> banks;

    /**
     * Returns the stored list itself, so changes made through it show in this bean; it is null
     * until setBanks is called.
     */
    public List<BanksBean> getBanks() {
        return banks;
    }

    public void setBanks(List<BanksBean> banks) {
        this.banks = banks;
    }

    public static class BanksBean {
        /**
         * bankname : 中国银行
         * sigleLimit : 1万
         * dayLimit : 2万
         */

        private String bankname;
        /**
         * Limits are plain strings such as the sample's 1万, with the unit included, so comparing
         * them as numbers needs parsing first.
         */
        private String sigleLimit;
        private String dayLimit;
        /**
         * iconUrl is not in the sample above and stays null unless setIconUrl is called.
         */
        private String iconUrl;

        public String getBankname() {
            return bankname;
        }

        public void setBankname(String bankname) {
            this.bankname = bankname;
        }

        public String getSigleLimit() {
            return sigleLimit;
        }

        public void setSigleLimit(String sigleLimit) {
            this.sigleLimit = sigleLimit;
        }

        public String getDayLimit() {
            return dayLimit;
        }

        public void setDayLimit(String dayLimit) {
            this.dayLimit = dayLimit;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
