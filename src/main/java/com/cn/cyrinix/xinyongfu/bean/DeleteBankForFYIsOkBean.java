/*
 * Holds two strings with plain accessors; resJson is a plain String, and nothing here parses or
 * checks its content.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class DeleteBankForFYIsOkBean {

    private String processId;
    private String resJson;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getResJson() {
        return resJson;
    }

    public void setResJson(String resJson) {
        this.resJson = resJson;
    }
}
