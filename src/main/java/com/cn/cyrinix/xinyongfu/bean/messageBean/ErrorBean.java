/*
 * Message carrying a process id and an error text. Both are null until set, so code that shows
 * errorMsg should handle null.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class ErrorBean {
    private String processId;
    private String errorMsg;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
