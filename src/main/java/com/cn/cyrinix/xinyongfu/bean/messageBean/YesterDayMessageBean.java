/*
 * Message with a process id and totalInterest, both strings; totalInterest must be parsed before
 * any arithmetic.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class YesterDayMessageBean {
    private String processId;
    private String totalInterest;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getTotalInterest() {
        return totalInterest;
    }

    public void setTotalInterest(String totalInterest) {
        this.totalInterest = totalInterest;
    }
}
