/*
 * Holds two double totals, set and read through plain accessors. It has no logic, and both fields
 * stay 0.0 until a setter or deserializer assigns them.
 */
package com.cn.cyrinix.xinyongfu.ui;

public class DayDayBean {

    private double totaldayearninterest;
    private double totaldayearnmoney;

    public void setTotaldayearninterest(double totaldayearninterest) {
        this.totaldayearninterest = totaldayearninterest;
    }

    public void setTotaldayearnmoney(double totaldayearnmoney) {
        this.totaldayearnmoney = totaldayearnmoney;
    }

    public double getTotaldayearninterest() {
        return totaldayearninterest;
    }

    public double getTotaldayearnmoney() {
        return totaldayearnmoney;
    }
}
