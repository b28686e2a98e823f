/*
 * Wraps a list of investment records. Each ListBean carries a product id and name, a status, the
 * amount paid, the interest, the total, a creation time and a finish date. Every field is a String
 * stored and returned as given, with no parsing, checks or derived values.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class InvestInfoListBean {
    /**
     * Stays null until setList runs, so an absent list and an empty one are different states.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be built without an InvestInfoListBean instance.
     */
    public static class ListBean {
        private String financialId;
        private String financialName;
        private String status;
        /**
         * payMoney, financialInterest and totalMoney are amounts held as text. Nothing here checks
         * that they add up, and any sum needs the caller to parse them.
         */
        private String payMoney;
        private String financialInterest;
        private String totalMoney;
        /**
         * createtime and finishDate are unparsed strings, so their format is whatever was set.
         */
        private String createtime;
        private String finishDate;

        public String getFinancialId() {
            return financialId;
        }

        public void setFinancialId(String financialId) {
            this.financialId = financialId;
        }

        public String getFinancialName() {
            return financialName;
        }

        public void setFinancialName(String financialName) {
            this.financialName = financialName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

        public String getFinancialInterest() {
            return financialInterest;
        }

        public void setFinancialInterest(String financialInterest) {
            this.financialInterest = financialInterest;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }
    }
}
