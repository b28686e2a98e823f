/*
 * Carries a state and a message as two strings, each with a plain getter and setter; nothing here
 * checks or converts them.
 */
package com.cn.cyrinix.xinyongfu.ui;

public class CheckValueBean {
    private String state;
    private String msg;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
