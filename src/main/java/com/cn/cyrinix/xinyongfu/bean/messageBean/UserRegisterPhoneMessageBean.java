/*
 * Carries a process identifier and a boolean send flag; issend defaults to false, and its getter
 * is named isIssend under the boolean accessor convention.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class UserRegisterPhoneMessageBean {
    private boolean issend;
    private String processId;

    public boolean isIssend() {
        return issend;
    }

    public void setIssend(boolean issend) {
        this.issend = issend;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
