/*
 * Wraps a list of investments. Each ListBean carries a product id and a detail id, a name, a type,
 * a status, paid and total amounts, start and finish dates and an activity rule. All ten entry
 * fields are Strings stored and returned unchanged, with no parsing or checks.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class InvestmentBean {
    /**
     * Null until setList runs. getList returns the stored list itself, so edits through it change
     * this bean.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so entries can be created without an InvestmentBean instance.
     */
    public static class ListBean {
        private String financialId;
        private String financialDetailId;
        private String financialName;
        /**
         * type and status are free text; this class gives them no meaning and checks no range.
         */
        private String type;
        private String status;
        /**
         * payMoney and totalMoney are amounts kept as text, so any arithmetic needs the caller to
         * parse them.
         */
        private String payMoney;
        private String totalMoney;
        /**
         * The dates are unparsed strings, so nothing here orders or validates startDate against
         * finishDate.
         */
        private String startDate;
        private String finishDate;
        /**
         * activityRule is one opaque string; nothing here splits or interprets it.
         */
        private String activityRule;

        public String getFinancialId() {
            return financialId;
        }

        public void setFinancialId(String financialId) {
            this.financialId = financialId;
        }

        public String getFinancialDetailId() {
            return financialDetailId;
        }

        public void setFinancialDetailId(String financialDetailId) {
            this.financialDetailId = financialDetailId;
        }

        public String getFinancialName() {
            return financialName;
        }

        public void setFinancialName(String financialName) {
            this.financialName = financialName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }

        public String getActivityRule() {
            return activityRule;
        }

        public void setActivityRule(String activityRule) {
            this.activityRule = activityRule;
        }
    }
}
