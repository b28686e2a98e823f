/*
 * Wraps one FinancialBean record together with a processId. The nested record stores the same
 * kinds of values as BiaoBean and BiaoshuBean.FinancialBean, but with numeric types. id, deadline
 * and people are ints; earnings, financing, startings and residuemoney are doubles; periods and
 * the two dates stay strings.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class BiaoXixiBean {


    /**
     * Null until setFinancial is called; the getter returns the same instance.
     */
    private FinancialBean financial;
    private String processId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public FinancialBean getFinancial() {
        return financial;
    }

    public void setFinancial(FinancialBean financial) {
        this.financial = financial;
    }

    /**
     * Numeric fields read 0 or 0.0 when never set, which cannot be told apart from a real zero.
     */
    public static class FinancialBean {
        /**
         * id : 8
         * financialname : 五豪金
         * periods : 9
         * earnings : 4.0
         * financing : 10000.0
         * startings : 1000.0
         * deadline : 90
         * residuemoney : 10000.0
         * people : 6
         * startdate : 2017-06-22
         * finishdate : 2017-06-28
         */

        private int id;
        private String financialname;
        /**
         * periods is a string even though the sample value is a number.
         */
        private String periods;
        /**
         * Amounts are doubles, so a value like 0.1 is stored as a binary approximation and
         * rounding is left to callers.
         */
        private double earnings;
        private double financing;
        private double startings;
        /**
         * deadline is an int here, while BiaoBean and BiaoshuBean keep it as a string.
         */
        private int deadline;
        private double residuemoney;
        /**
         * people is an int count, as in BiaoshuBean.FinancialBean.
         */
        private int people;
        private String startdate;
        private String finishdate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getFinancialname() {
            return financialname;
        }

        public void setFinancialname(String financialname) {
            this.financialname = financialname;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public double getEarnings() {
            return earnings;
        }

        public void setEarnings(double earnings) {
            this.earnings = earnings;
        }

        public double getFinancing() {
            return financing;
        }

        public void setFinancing(double financing) {
            this.financing = financing;
        }

        public double getStartings() {
            return startings;
        }

        public void setStartings(double startings) {
            this.startings = startings;
        }

        public int getDeadline() {
            return deadline;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public double getResiduemoney() {
            return residuemoney;
        }

        /**
         * Accepts any double, including negative values or NaN, with no check.
         */
        public void setResiduemoney(double residuemoney) {
            this.residuemoney = residuemoney;
        }

        public int getPeople() {
            return people;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public String getFinishdate() {
            return finishdate;
        }

        public void setFinishdate(String finishdate) {
            this.finishdate = finishdate;
        }
    }
}
