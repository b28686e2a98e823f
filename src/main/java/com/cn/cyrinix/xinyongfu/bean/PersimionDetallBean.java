/*
 * Holds a list of installment rows, each giving an installment number, a repayment amount and a
 * repayment date, all as strings.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class PersimionDetallBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One installment row. Its fields are not parsed, so sorting rows by date or summing their
     * amounts needs conversion by the caller, including handling null.
     */
    public static class ListBean {
        private String installmentNum;
        private String repayMoney;
        private String repayDate;

        public String getInstallmentNum() {
            return installmentNum;
        }

        public void setInstallmentNum(String installmentNum) {
            this.installmentNum = installmentNum;
        }

        public String getRepayMoney() {
            return repayMoney;
        }

        public void setRepayMoney(String repayMoney) {
            this.repayMoney = repayMoney;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }
    }
}
