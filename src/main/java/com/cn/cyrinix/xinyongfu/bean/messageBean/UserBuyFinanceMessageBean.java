/*
 * Has the same shape as PayMessageBean: a message string and a process identifier, each stored and
 * returned unchanged and null when never set.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

/**
 * 购买理财接口返回数据
 */
public class UserBuyFinanceMessageBean {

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
