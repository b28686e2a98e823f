/*
 * Mutable holder for one payment order. Identity, order number, amount, payway, time, password,
 * user and trade type are strings, and the bank id is typed Object. Every field has a getter and
 * setter that store and return the value unchanged.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class LLPayBean {


    private String nameIdCard;
    private String idcard;
    private String orderNumber;
    /**
     * The amount is text, so sums or comparisons need parsing first, and a malformed value is only
     * caught there.
     */
    private String money;
    private String payway;
    private String createtime;
    private String paypwd;
    private String userid;
    private String tradetype;
    /**
     * Typed Object rather than String, so it keeps whatever type was set and callers must check
     * the type before casting.
     */
    private Object bankid;

    public String getTradetype() {
        return tradetype;
    }

    public void setTradetype(String tradetype) {
        this.tradetype = tradetype;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public Object getBankid() {
        return bankid;
    }

    public void setBankid(Object bankid) {
        this.bankid = bankid;
    }

    public String getNameIdCard() {
        return nameIdCard;
    }

    public void setNameIdCard(String nameIdCard) {
        this.nameIdCard = nameIdCard;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

}
