/*
 * Holds one repayment request as five public String fields, with getters, setters and a toString
 * that prints them all. Because the fields are public, callers can read or assign them directly as
 * well as through the accessors.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * 中金还款传递的JavaBean
 */

public class zjPayMoneyBean {
    public String userid;//	[可选]	用户ID
    /**
     * The type value chooses how id is read: with 1 it carries a transaction serial number, and
     * with 2 a debit card number. This class does not enforce that pairing.
     */
    public String type;// [必选]	类型：1:信用钱包 ，2：全民钱包（储蓄卡）
    public String id ;// 	（cardNumber/borrowId)	1：必填，type=1：此处填写交易流水号，type=2：此处填写用户储蓄卡号
    public String returnmoney ;//	金额
    public String txsnbinding ;//       交易渠道流水号

    @Override
    public String toString() {
        return "zjPayMoneyBean{" +
                "userid='" + userid + '\'' +
                ", type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", returnmoney='" + returnmoney + '\'' +
                ", txsnbinding='" + txsnbinding + '\'' +
                '}';
    }

    public String getTxsnbinding() {
        return txsnbinding;
    }

    public void setTxsnbinding(String txsnbinding) {
        this.txsnbinding = txsnbinding;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReturnmoney() {
        return returnmoney;
    }

    public void setReturnmoney(String returnmoney) {
        this.returnmoney = returnmoney;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
