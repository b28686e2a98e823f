/*
 * Holds a mobile, a username and an int status. All three can be set but have no getters in this
 * class.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class SumberBean {
    private String mobile;
    private String username;
    private int status;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
