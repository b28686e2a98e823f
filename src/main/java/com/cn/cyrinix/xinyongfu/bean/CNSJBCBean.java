/*
 * Stores a subset of the keys shown in the sample comment: usedlimit, periods, interest,
 * financialname, createtime, startdate, finishdate, state and financing. Keys such as userid,
 * coaid, _id and processStatus have no field here.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class CNSJBCBean {

    /**
     * usedlimit : 5000.0
     * created : 0
     * createtime : 2017-07-09
     * interest : 3.84
     * userid : 15
     * periods : 1
     * financing : 5000.0
     * startdate : 2017-07-07
     * coaid : 7
     * finishdate : 2017-07-09
     * coaname : 财以会友分
     * _id : 9561
     * state : 0
     * financialname : 要饭专家
     * processStatus : 0
     */

    private double usedlimit;
    /**
     * periods and interest are strings, even though the sample gives numbers such as 3.84 for
     * interest.
     */
    private String periods;
    private String interest;
    private String financialname;
    /**
     * createtime, startdate and finishdate are strings with no date parsing or ordering check.
     */
    private String createtime;
    private String startdate;
    private String finishdate;
    /**
     * state is an int, so an unset state reads 0, the same as the sample value.
     */
    private int state;
    /**
     * financing and usedlimit are doubles, and an unset value reads 0.0.
     */
    private double financing;


    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getPeriods() {
        return periods;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getInterest() {
        return interest;
    }

    public void setFinancialname(String financialname) {
        this.financialname = financialname;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setFinishdate(String finishdate) {
        this.finishdate = finishdate;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFinancing(double financing) {
        this.financing = financing;
    }

    public String getFinancialname() {
        return financialname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getFinishdate() {
        return finishdate;
    }

    public int getState() {
        return state;
    }

    public double getFinancing() {
        return financing;
    }

    /**
     * Stores any double, with no check that it stays within financing.
     */
    public void setUsedlimit(double usedlimit) {
        this.usedlimit = usedlimit;
    }

    public double getUsedlimit() {
        return usedlimit;
    }
}
