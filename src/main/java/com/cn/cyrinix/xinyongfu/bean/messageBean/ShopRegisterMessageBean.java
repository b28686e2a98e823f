/*
 * Message holding only a process id string, exposed through one getter and one setter.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class ShopRegisterMessageBean {
    private String processId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
