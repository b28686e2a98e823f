/*
 * Holds eleven public strings, of which only four have setters. The other seven can be assigned
 * only through their public fields. Nothing requires any field to be set, so an unset one stays
 * null.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UasrInvestMoneyIntoBean {
    public String userid;
    public String username;
    public String mobile;
    public String idcard;
    public String bankname;
    public String card;
    public String txsnbinding;
    public String usedlimit;
    public String mchntOrderId;
    public String token;
    public String vericode;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setMchntOrderId(String mchntOrderId) {
        this.mchntOrderId = mchntOrderId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVericode(String vericode) {
        this.vericode = vericode;
    }
}
