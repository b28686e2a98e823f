/*
 * Setter-only holder for transfer fields: user id, name, mobile, two amounts and a remote order
 * id. With no getters, only reflection, such as a serializer, reads them.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UsertransferBean {
    private String userid;
    private String username;
    private String mobile;
    /**
     * Both amounts are Strings, so no rounding or numeric check happens here.
     */
    private String money;
    private String paymoney;
    private String remoteorderid;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setPaymoney(String paymoney) {
        this.paymoney = paymoney;
    }

    public void setRemoteorderid(String remoteorderid) {
        this.remoteorderid = remoteorderid;
    }
}
