/*
 * Holds one userid string; it has a setter but no getter.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class IdfBean {
    private String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
