/*
 * Holds a list of targets, each describing one financial product through its name, status, rates,
 * term, money amounts and several dates. Every field is a string with a getter and a setter, so
 * nothing here parses, ranges or cross-checks the values. For example, remainMoney is not kept at
 * or below financialMoney, and the dates are not kept in order. A reader walks getTargets() and
 * converts whatever fields it shows.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class SingleTargetInfosBean {
    private List<TargetsBean> targets;

    public List<TargetsBean> getTargets() {
        return targets;
    }

    public void setTargets(List<TargetsBean> targets) {
        this.targets = targets;
    }

    /**
     * One product. All thirteen of its fields start as null.
     */
    public static class TargetsBean {
        private String financialName;
        private String financialStatus;
        /**
         * rate and ratio are separate fields, and no relation between them is enforced. Neither is
         * tied to days.
         */
        private String rate;
        private String ratio;
        private String days;
        /**
         * Arithmetic on startMoney, remainMoney, financialMoney or buyamount needs each value
         * parsed first, and any of them may be null.
         */
        private String startMoney;
        private String remainMoney;
        private String financialMoney;
        private String buyamount;
        private String startDate;
        /**
         * startDateTwo is a second start-date string held alongside startDate. Nothing here
         * decides which one a reader should use.
         */
        private String startDateTwo;
        private String endDate;
        private String finishDate;

        public String getFinancialName() {
            return financialName;
        }

        public void setFinancialName(String financialName) {
            this.financialName = financialName;
        }

        public String getFinancialStatus() {
            return financialStatus;
        }

        public void setFinancialStatus(String financialStatus) {
            this.financialStatus = financialStatus;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(String startMoney) {
            this.startMoney = startMoney;
        }

        public String getRemainMoney() {
            return remainMoney;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainMoney = remainMoney;
        }

        public String getFinancialMoney() {
            return financialMoney;
        }

        public void setFinancialMoney(String financialMoney) {
            this.financialMoney = financialMoney;
        }

        public String getBuyamount() {
            return buyamount;
        }

        public void setBuyamount(String buyamount) {
            this.buyamount = buyamount;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getStartDateTwo() {
            return startDateTwo;
        }

        public void setStartDateTwo(String startDateTwo) {
            this.startDateTwo = startDateTwo;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getFinishDate() {
            return finishDate;
        }

        public void setFinishDate(String finishDate) {
            this.finishDate = finishDate;
        }
    }
}
