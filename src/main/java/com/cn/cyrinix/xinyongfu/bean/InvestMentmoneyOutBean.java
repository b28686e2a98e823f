/*
 * Carries one record of user, card and order strings through public fields that also have getters
 * and setters, so code may read or write either way with the same effect. toString lists every
 * field except remoteorderid, which is reachable only through its own accessors or the field
 * itself. Nothing is validated: values such as usedlimit and interest stay text, and any unset
 * field is null.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class InvestMentmoneyOutBean {


    /**
     * The fields are public, so the setters below are not the only way to change them and cannot
     * enforce any rule.
     */
    public String userid;
    public String username;
    public String mobile;
    public String usedlimit;
    public String mchntOrderId;
    public String card;
    public String bankname;
    public String idcard;
    public String txsnbinding;
    public String interest;
    public String remoteorderid;

    /**
     * remoteorderid is declared last and is the one field left out of toString, so printing this
     * bean never shows it.
     */
    public void setRemoteorderid(String remoteorderid) {
        this.remoteorderid = remoteorderid;
    }

    public String getRemoteorderid() {
        return remoteorderid;
    }


    /**
     * Builds the text by string concatenation, so a null field prints as the word null inside its
     * quotes, e.g. userid='null'.
     */
    @Override
    public String toString() {
        return "InvestMentmoneyOutBean{" +
                "userid='" + userid + '\'' +
                ", username='" + username + '\'' +
                ", mobile='" + mobile + '\'' +
                ", usedlimit='" + usedlimit + '\'' +
                ", mchntOrderId='" + mchntOrderId + '\'' +
                ", card='" + card + '\'' +
                ", bankname='" + bankname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", txsnbinding='" + txsnbinding + '\'' +
                ", interest='" + interest + '\'' +
                '}';
    }


    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUsedlimit() {
        return usedlimit;
    }

    public void setUsedlimit(String usedlimit) {
        this.usedlimit = usedlimit;
    }

    public String getMchntOrderId() {
        return mchntOrderId;
    }

    public void setMchntOrderId(String mchntOrderId) {
        this.mchntOrderId = mchntOrderId;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getTxsnbinding() {
        return txsnbinding;
    }

    public void setTxsnbinding(String txsnbinding) {
        this.txsnbinding = txsnbinding;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
