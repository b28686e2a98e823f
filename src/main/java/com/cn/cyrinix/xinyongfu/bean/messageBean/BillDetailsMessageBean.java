/*
 * Holds a bill-detail message as a list of CredsBean rows, one per installment entry, with a plain
 * getter and setter for the list. Every row value is kept as a String, including amounts and
 * dates, so any arithmetic or date handling has to parse it first.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

public class BillDetailsMessageBean {

    /**
     * Null until setCreds is called. Nothing here creates an empty list, so callers must check for
     * null before iterating.
     */
    private List<CredsBean> creds;

    public List<CredsBean> getCreds() {
        return creds;
    }

    /**
     * Stores the given list reference itself rather than a copy. Later changes made through that
     * list, or through the one getCreds returns, show up in this bean.
     */
    public void setCreds(List<CredsBean> creds) {
        this.creds = creds;
    }

    /**
     * Static nested class, so rows can be created without an enclosing BillDetailsMessageBean
     * instance.
     */
    public static class CredsBean {
        /**
         * installmentDetailId : 1
         * installmentNum : 1
         * interest : 1.00
         * overdue : 1.00
         * repayDate : 1
         * installmentType : 还款
         * installmentSum : 1.00
         * status : 待还
         */

        private String installmentDetailId;
        private String installmentNum;//期数
        private String interest;//利息
        private String overdue;//逾期罚金
        private String repayDate;//还款时间
        private String installmentType;//支付类型
        private String installmentSum;//还款金额
        private String status;//待还或已还
        /**
         * Not in the sample above. Like installmentSum it is text, and nothing here ties the two
         * values together or checks either one.
         */
        private String repayMoney;

        public String getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(String repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getInstallmentNum() {
            return installmentNum;
        }

        public void setInstallmentNum(String installmentNum) {
            this.installmentNum = installmentNum;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getInstallmentDetailId() {
            return installmentDetailId;
        }

        public void setInstallmentDetailId(String installmentDetailId) {
            this.installmentDetailId = installmentDetailId;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public String getInstallmentSum() {
            return installmentSum;
        }

        public void setInstallmentSum(String installmentSum) {
            this.installmentSum = installmentSum;
        }

        public String getInstallmentType() {
            return installmentType;
        }

        public void setInstallmentType(String installmentType) {
            this.installmentType = installmentType;
        }


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
