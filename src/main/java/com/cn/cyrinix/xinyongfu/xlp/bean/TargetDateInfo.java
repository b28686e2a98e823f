/*
 * Holds a start date and a finish date as raw strings; nothing parses them or checks their order.
 */
package com.cn.cyrinix.xinyongfu.xlp.bean;

public class TargetDateInfo {
    private String startDate;
    private String finishDate;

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
}
