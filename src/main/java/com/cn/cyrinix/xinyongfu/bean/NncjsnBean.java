/*
 * Holds a processId string and a usedlimits double with getters and setters; an unset usedlimits
 * reads as 0.0 and an unset processId as null.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class NncjsnBean {


    private String processId;
    private double usedlimits;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public double getUsedlimits() {
        return usedlimits;
    }

    public void setUsedlimits(double usedlimits) {
        this.usedlimits = usedlimits;
    }
}
