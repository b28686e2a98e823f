/*
 * Holds one public userid string, which can also be set through setUserid.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UserBean {
    public String userid;

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
