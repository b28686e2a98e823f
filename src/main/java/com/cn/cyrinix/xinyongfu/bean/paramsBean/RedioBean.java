package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * Holds a process identifier and a double ratio; the ratio defaults to 0.0 and is stored with no
 * range check.
 */
public class RedioBean {
    private String processId;
    private double ratio;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public double getRatio() {
        return ratio;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }
}
