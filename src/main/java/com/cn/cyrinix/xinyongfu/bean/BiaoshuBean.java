/*
 * Carries a processId and a list of FinancialBean entries. Each entry mirrors
 * BiaoXixiBean.FinancialBean but keeps id, amounts, periods and deadline as strings, with only
 * people typed int. Numbers must therefore be parsed before any arithmetic.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class BiaoshuBean {


    private String processId;
    /**
     * The field is named Financial with a capital F, and its accessors are getFinancial and
     * setFinancial.
     */
    private List<FinancialBean> Financial;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     * Returns the stored list reference, or null if it was never set; callers must handle an empty
     * list and null as different cases.
     */
    public List<FinancialBean> getFinancial() {
        return Financial;
    }

    public void setFinancial(List<FinancialBean> Financial) {
        this.Financial = Financial;
    }

    /**
     * Each entry is independent, and no field is derived from another.
     */
    public static class FinancialBean {

        /**
         * id is a string here, so compare it with equals rather than as a number.
         */
        private String id;
        private String financialname;
        private String periods;
        private String earnings;
        private String financing;
        private String startings;
        private String deadline;
        /**
         * people is the only int field and reads 0 when unset.
         */
        private int people;

        private String startdate;
        private String finishdate;

        /**
         * residuemoney is text; a value such as 10000.0 must go through Double.parseDouble before
         * any arithmetic.
         */
        private String residuemoney;

        public void setId(String id) {
            this.id = id;
        }

        public void setFinancialname(String financialname) {
            this.financialname = financialname;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setEarnings(String earnings) {
            this.earnings = earnings;
        }

        public void setFinancing(String financing) {
            this.financing = financing;
        }

        public void setStartings(String startings) {
            this.startings = startings;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public void setResiduemoney(String residuemoney) {
            this.residuemoney = residuemoney;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public void setFinishdate(String finishdate) {
            this.finishdate = finishdate;
        }

        public String getId() {
            return id;
        }

        public String getFinancialname() {
            return financialname;
        }

        public String getPeriods() {
            return periods;
        }

        public String getEarnings() {
            return earnings;
        }

        public String getFinancing() {
            return financing;
        }

        public String getStartings() {
            return startings;
        }

        public String getDeadline() {
            return deadline;
        }

        public String getResiduemoney() {
            return residuemoney;
        }

        /**
         * Returns the raw int with no range check.
         */
        public int getPeople() {
            return people;
        }

        public String getStartdate() {
            return startdate;
        }

        public String getFinishdate() {
            return finishdate;
        }
    }
}
