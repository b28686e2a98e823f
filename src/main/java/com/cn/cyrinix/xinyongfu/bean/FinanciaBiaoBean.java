/*
 * Wraps a list of financial products. Each TargetsBean carries an id, a name, a minimum amount, a
 * rate, a term in days, a status and a ratio, every one a String with no parsing or checks.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class FinanciaBiaoBean {
    /**
     * Stays null until setTargets runs, so callers must tell that apart from an empty list.
     */
    private List<TargetsBean> targets;

    public List<TargetsBean> getTargets() {
        return targets;
    }

    public void setTargets(List<TargetsBean> targets) {
        this.targets = targets;
    }

    public static class TargetsBean {
        private String financialId;
        private String financialName;
        /**
         * startMoney, rate, days and ratio are numbers kept as text, so arithmetic or comparison
         * needs the caller to parse them and handle text that does not parse.
         */
        private String startMoney;
        private String rate;
        private String days;
        /**
         * The status is text, and this class gives its values no meaning.
         */
        private String financialStatus;
        private String ratio;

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

        public String getStartMoney() {
            return startMoney;
        }

        public void setStartMoney(String startMoney) {
            this.startMoney = startMoney;
        }

        public String getRate() {
            return rate;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getFinancialStatus() {
            return financialStatus;
        }

        public void setFinancialStatus(String financialStatus) {
            this.financialStatus = financialStatus;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }
    }
}
