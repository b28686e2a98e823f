/*
 * Message holding only a process id string, with one getter and one setter.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

public class ShopPayPasswordBean {
    private String processId;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }
}
