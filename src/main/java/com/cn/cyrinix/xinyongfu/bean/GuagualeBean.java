/*
 * Holds three message strings, msg, msg1 and msg2, each stored and returned as given.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class GuagualeBean {
    private String msg;
    /**
     * Each field is independent, so setting one leaves the others null.
     */
    private String msg1;
    private String msg2;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg1() {
        return msg1;
    }

    public void setMsg1(String msg1) {
        this.msg1 = msg1;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }
}
