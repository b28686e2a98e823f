/*
 * Public-field holder for a payment. type is an int that defaults to 0, and every other field is a
 * string.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

public class UserPayBean {
    public String userid;
    public int type;
    public String id;
    public String returnmoney;
    public String remoteorderid;
    public String bankinfoid;

    public void setBankinfoid(String bankinfoid) {
        this.bankinfoid = bankinfoid;
    }
}
