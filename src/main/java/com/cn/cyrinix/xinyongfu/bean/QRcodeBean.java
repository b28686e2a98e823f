/*
 * Holds a single user id string, set through setUserid.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class QRcodeBean {
    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
