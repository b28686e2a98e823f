/*
 * Holds one investment's rate, days, end and finish dates and total money, all as strings with no
 * parsing.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class InvestDetailInfosBean {
    /**
     * Numbers and dates are kept as text, so any sum, comparison or date arithmetic needs the
     * caller to parse them first.
     */
    private String rate;
    private String days;
    private String endDate;
    private String finishDate;
    private String totalMoney;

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

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }
}
