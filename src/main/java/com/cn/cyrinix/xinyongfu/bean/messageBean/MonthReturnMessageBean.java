/*
 * Message holding a list of installment repayment rows. Each row keeps its ids, counts, date,
 * interest, overdue and status as strings, and only repayMoney as a double.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

import java.util.List;

public class MonthReturnMessageBean {
    /**
     * Null until setList is called, so a missing list and an empty list are different states for
     * callers.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the list. installmentNum and installmentSum are strings, so compare or parse them
     * as text, not as ints.
     */
    public static class ListBean {
        private String installmentDetailId;
        private String installmentNum;
        private String installmentSum;
        private String repayDate;
        /**
         * The row's only numeric field. It reads 0.0 when never set, which cannot be told apart
         * from a real zero amount.
         */
        private double repayMoney;
        private String interest;
        private String overdue;
        /**
         * status is free text; this class enforces no set of allowed values.
         */
        private String status;

        public String getInstallmentDetailId() {
            return installmentDetailId;
        }

        public void setInstallmentDetailId(String installmentDetailId) {
            this.installmentDetailId = installmentDetailId;
        }

        public String getInstallmentNum() {
            return installmentNum;
        }

        public void setInstallmentNum(String installmentNum) {
            this.installmentNum = installmentNum;
        }

        public String getInstallmentSum() {
            return installmentSum;
        }

        public void setInstallmentSum(String installmentSum) {
            this.installmentSum = installmentSum;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }

        public double getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(double repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getOverdue() {
            return overdue;
        }

        public void setOverdue(String overdue) {
            this.overdue = overdue;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
