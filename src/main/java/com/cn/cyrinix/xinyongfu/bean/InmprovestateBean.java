/*
 * Mutable holder of five status strings, one per private field, each exposed by a plain getter and
 * setter; no value is checked or converted, and any field not set stays null.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class InmprovestateBean {
    /**
     * All five statuses are kept as raw strings, so callers compare them as text; the class
     * defines no allowed values.
     */
    private String aliStatus;
    private String carStatus;
    private String operStatus;
    private String checkStatus;
    private String emailStatus;

    public String getAliStatus() {
        return aliStatus;
    }

    public void setAliStatus(String aliStatus) {
        this.aliStatus = aliStatus;
    }

    public String getCarStatus() {
        return carStatus;
    }

    public void setCarStatus(String carStatus) {
        this.carStatus = carStatus;
    }

    public String getOperStatus() {
        return operStatus;
    }

    public void setOperStatus(String operStatus) {
        this.operStatus = operStatus;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getEmailStatus() {
        return emailStatus;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }
}
