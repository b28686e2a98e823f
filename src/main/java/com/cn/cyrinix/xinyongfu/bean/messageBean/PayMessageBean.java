/*
 * Holds a message string and a process identifier through plain getters and setters, with no
 * validation and null as the only default.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class PayMessageBean {

    private String Message;
    private String processId;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
