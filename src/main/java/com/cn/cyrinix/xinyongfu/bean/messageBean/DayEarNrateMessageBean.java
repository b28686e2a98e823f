/*
 * Message with a process id and the dayearnrate value as a double, which reads 0.0 until its
 * setter is called.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class DayEarNrateMessageBean {
    private String processId;
    private double dayearnrate;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public double getDayearnrate() {
        return dayearnrate;
    }

    public void setDayearnrate(double dayearnrate) {
        this.dayearnrate = dayearnrate;
    }
}
