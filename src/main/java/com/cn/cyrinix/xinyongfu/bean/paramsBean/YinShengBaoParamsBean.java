/*
 * Carries the parameters for one request as fifteen private String fields, each with a plain
 * getter and setter, and all of them printed by toString. Nothing is checked or converted. A
 * caller fills in only the fields a given step needs and leaves the rest null, and amounts, period
 * counts and codes stay as text exactly as set.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class YinShengBaoParamsBean {
    private String userid;//	    平台用户ID
    private String name;//	    用户姓名
    private String card;//	    用户银行卡号
    private String bankname;//	    用户银行类型
    private String idcard;//	    用户身份证号码
    private String orderId;//	    订单ID
    private String phone;//	    用户预留手机号
    /**
     * Kept as a String, so no parsing or rounding happens here; for example "100.50" is stored and
     * returned unchanged.
     */
    private String amount;//	    代还金额
    /**
     * Per the field's note this is a token returned by a transaction; the class only stores it and
     * never reads or changes it itself.
     */
    private String token;//	    交易返回TOKEN
    private String vericode;//	验证码
    private String periodnums;//	代还期数
    private String bankcard;//	收款储蓄卡

    @Override
    public String toString() {
        // Builds a one-line dump of all fifteen fields and wraps each value in single quotes; an
        // unset field prints as 'null' inside the quotes, for example name='null'.
        return "YinShengBaoParamsBean{" +
                "userid='" + userid + '\'' +
                ", name='" + name + '\'' +
                ", card='" + card + '\'' +
                ", bankname='" + bankname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", orderId='" + orderId + '\'' +
                ", phone='" + phone + '\'' +
                ", amount='" + amount + '\'' +
                ", token='" + token + '\'' +
                ", vericode='" + vericode + '\'' +
                ", periodnums='" + periodnums + '\'' +
                ", bankcard='" + bankcard + '\'' +
                ", orderName='" + orderName + '\'' +
                ", bin='" + bin + '\'' +
                ", txsnbinding='" + txsnbinding + '\'' +
                '}';
    }

    /**
     * These three fields are declared after toString but are still visible to it, because field
     * position within a Java class does not limit which methods can use them.
     */
    private String orderName;//	订单名称
    private String bin;//	绑定标识bin
    private String txsnbinding;//	绑卡返回流水号

    /**
     * Setters assign directly with no null or format check, and a second call simply overwrites
     * the earlier value.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVericode(String vericode) {
        this.vericode = vericode;
    }

    public void setPeriodnums(String periodnums) {
        this.periodnums = periodnums;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public void setTxsnbinding(String txsnbinding) {
        this.txsnbinding = txsnbinding;
    }

    /**
     * Getters return the value exactly as it was set, or null when the matching setter was never
     * called.
     */
    public String getUserid() {

        return userid;
    }

    public String getName() {
        return name;
    }

    public String getCard() {
        return card;
    }

    public String getBankname() {
        return bankname;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

    public String getAmount() {
        return amount;
    }

    public String getToken() {
        return token;
    }

    public String getVericode() {
        return vericode;
    }

    public String getPeriodnums() {
        return periodnums;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getBin() {
        return bin;
    }

    public String getTxsnbinding() {
        return txsnbinding;
    }
}
