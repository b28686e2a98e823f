/*
 * Wraps a list of details, each with a mobile number, a pay_money amount and a createtime, all
 * strings stored and returned unchanged.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class LicaiNumber {
    /**
     * Null until setDetails runs.
     */
    private List<DetailsBean> details;

    public List<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean {
        private String mobile;
        /**
         * pay_money is text, so any total needs the caller to parse each entry.
         */
        private String pay_money;
        private String createtime;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
