/*
 * Models a list reply of installment records: one creds list of CredsBean rows, each holding ids,
 * amounts, counts, a type code and a status text. There is no logic. getCreds returns the stored
 * list itself, or null until setCreds is called.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

/**
 * 全部记录的Bean
 */

public class AllPlanMessageBean {

    /**
     * Rows keep the order of the list that was set; nothing here sorts or filters them.
     */
    private List<CredsBean> creds;

    public List<CredsBean> getCreds() {
        return creds;
    }

    public void setCreds(List<CredsBean> creds) {
        this.creds = creds;
    }

    public static class CredsBean {
        /**
         * createtime : null
         * installmentId : wmmFPSQ152878674606601
         * overdue : 1900-01-01 00:00:00
         * totalReturn : 1699.99
         * totalinterest : 101.67
         * installmentMoney : 1800.0
         * installmentsum : 3
         * type : 1
         * status : 已还款至第3期
         * unreturnAmount : 0
         */

        private String createtime;
        private String installmentId;
        private String overdue;
        /**
         * All amounts and the installment count are strings, so arithmetic needs parsing first.
         * Double.parseDouble turns "1800.0" into 1800.0, but throws NumberFormatException on text
         * that is not a number and NullPointerException on null.
         */
        private String totalReturn;
        private String totalinterest;
        private String installmentMoney;
        private String installmentsum;
        /**
         * The only primitive field, so an absent type reads as 0. Every other field here stays
         * null when unset, as createtime is null in the sample.
         */
        private int type;
        /**
         * Free text rather than a code, as the sample's sentence about repayment progress shows,
         * so any check against it is a string comparison.
         */
        private String status;
        private String unreturnAmount;

        public String getUnreturnAmount() {
            return unreturnAmount;
        }

        public void setUnreturnAmount(String unreturnAmount) {
            this.unreturnAmount = unreturnAmount;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getInstallmentId() {
            return installmentId;
        }

        public void setInstallmentId(String installmentId) {
            this.installmentId = installmentId;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getTotalReturn() {
            return totalReturn;
        }

        public void setTotalReturn(String totalReturn) {
            this.totalReturn = totalReturn;
        }

        public String getTotalinterest() {
            return totalinterest;
        }

        public void setTotalinterest(String totalinterest) {
            this.totalinterest = totalinterest;
        }

        public String getInstallmentMoney() {
            return installmentMoney;
        }

        public void setInstallmentMoney(String installmentMoney) {
            this.installmentMoney = installmentMoney;
        }

        public String getInstallmentsum() {
            return installmentsum;
        }

        public void setInstallmentsum(String installmentsum) {
            this.installmentsum = installmentsum;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
