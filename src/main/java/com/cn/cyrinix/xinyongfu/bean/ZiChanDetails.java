/*
 * Models a response listing asset records: a count, a processId and a list of FinancialNntBean
 * rows, each a flat set of order, product and amount fields. Everything is plain getters and
 * setters with no checks or derived values, so the data stays exactly as the parser or caller set
 * it. The list getter returns the stored list itself, so changes made through it change this bean.
 * It returns null until setFinancialNnt is called.
 */
package com.cn.cyrinix.xinyongfu.bean;

import java.util.List;

public class ZiChanDetails {

    /**
     * A primitive int, so an absent value reads as 0. Nothing here ties it to the size of
     * financialNnt, so the two can differ.
     */
    private int total;
    private String processId;
    private List<FinancialNntBean> financialNnt;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public List<FinancialNntBean> getFinancialNnt() {
        return financialNnt;
    }

    public void setFinancialNnt(List<FinancialNntBean> financialNnt) {
        this.financialNnt = financialNnt;
    }

    public static class FinancialNntBean {
        /**
         * id : 35
         * financialid : null
         * userid : 1
         * mattersid : 1
         * createtime : 2017-11-14 16:30:05
         * usedlimit : 1000.0
         * earnings : 0.0
         * state : 1
         * mchntOrderId : 1710141513341253422
         * finishdates : 2017-11-14 16:30:05
         * finishdate : 2017-11-15 00:00:00
         * financialname : 心意喜鹊
         * periods : 31
         * financing : 3000.0
         * startings : 1000.0
         * deadline : 10
         * residuemoney : 2657.57
         * people : 7
         * startdate : 2017-11-15 00:00:00
         * interest : 8.0% 8.5 %
         */

        private int id;
        /**
         * Typed Object because the sample value is null. Whatever type the parser produces is
         * kept, so callers must check the runtime type before casting.
         */
        private Object financialid;
        private int userid;
        private String username;
        private String mobile;
        private String mattersid;
        private String createtime;
        /**
         * The money fields in this class are doubles. A value such as the sample residual 2657.57
         * is therefore held as the nearest binary fraction and needs rounding before display or
         * comparison.
         */
        private double usedlimit;
        private double earnings;
        /**
         * state, deadline and people are primitive ints, so any of them left unset reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int state;
        /**
         * Kept as text, so a long digit string like the sample order id keeps every digit and any
         * leading zero instead of being bounded by int or long.
         */
        private String mchntOrderId;
        /**
         * In the sample, times are strings in a year-month-day hour:minute:second layout. Nothing
         * here parses them, so ordering or date arithmetic needs explicit parsing.
         */
        private String finishdates;
        private String finishdate;
        private String financialname;
        /**
         * A string even though the sample shows a plain number. Code that needs the count must
         * parse it, and a non-numeric value makes Integer.parseInt throw NumberFormatException.
         */
        private String periods;
        private double financing;
        private double startings;
        private int deadline;
        private double residuemoney;
        private int people;
        private String startdate;
        /**
         * Text because the sample value holds two percentages with percent signs, which no numeric
         * field could store. Split and parse it before calculating with it.
         */
        private String interest;

        public void setInterest(String interest) {
            this.interest = interest;
        }

        public String getInterest() {
            return interest;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getFinancialid() {
            return financialid;
        }

        public void setFinancialid(Object financialid) {
            this.financialid = financialid;
        }

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMattersid() {
            return mattersid;
        }

        public void setMattersid(String mattersid) {
            this.mattersid = mattersid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public double getUsedlimit() {
            return usedlimit;
        }

        public void setUsedlimit(double usedlimit) {
            this.usedlimit = usedlimit;
        }

        public double getEarnings() {
            return earnings;
        }

        public void setEarnings(double earnings) {
            this.earnings = earnings;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMchntOrderId() {
            return mchntOrderId;
        }

        public void setMchntOrderId(String mchntOrderId) {
            this.mchntOrderId = mchntOrderId;
        }

        public String getFinishdates() {
            return finishdates;
        }

        public void setFinishdates(String finishdates) {
            this.finishdates = finishdates;
        }

        public String getFinishdate() {
            return finishdate;
        }

        public void setFinishdate(String finishdate) {
            this.finishdate = finishdate;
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
    }
}
