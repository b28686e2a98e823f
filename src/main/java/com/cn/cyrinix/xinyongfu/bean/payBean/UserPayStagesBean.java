/*
 * Bundles the twelve values of an installment purchase request as public String fields, reachable
 * directly or through getter and setter pairs, with a toString that prints every field. Rates,
 * amounts, period counts and day counts all stay as text. Any arithmetic among them happens
 * outside this class, and nothing here keeps them consistent with one another.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

/**
 * 分期交易：信用付，传递参数所需Bean
 */

public class UserPayStagesBean {

    public String userid;            //	指定用户ID
    public String sellerid;    //	指定输入的商户ID
    public String productname;    //	指定商品名称
    /**
     * Stored as text with no scale implied, so whether "0.05" or "5" means five percent is decided
     * by whoever builds or reads the request.
     */
    public String discount;    //	指定手续费利率
    public String totalmoney;    //	指定总金额
    public String initialpayrate;    //	指定首付利率
    public String periodmoney;    //	指定每期还款金额
    public String reason;    //	指定扫码原因
    /**
     * Neither periodnums nor perioddate is checked to be a positive number, so "0" or an empty
     * string passes through unchanged.
     */
    public String periodnums;    //	指定期数
    public String perioddate;    //	指定每期还款天数
    public String initialpaymoney;    //	指定首期金额
    /**
     * Per the field's note the merchant supplies this order number, so the class never generates
     * it. It stays null until setRemoteorderid is called or the field is assigned.
     */
    public String remoteorderid;  //订单号（商户指定）

    @Override
    public String toString() {
        // Every value is quoted, so a null field prints as 'null' inside the quotes, for example
        // discount='null'.
        return "UserPayStagesBean{" +
                "userid='" + userid + '\'' +
                ", sellerid='" + sellerid + '\'' +
                ", productname='" + productname + '\'' +
                ", discount='" + discount + '\'' +
                ", totalmoney='" + totalmoney + '\'' +
                ", initialpayrate='" + initialpayrate + '\'' +
                ", periodmoney='" + periodmoney + '\'' +
                ", reason='" + reason + '\'' +
                ", periodnums='" + periodnums + '\'' +
                ", perioddate='" + perioddate + '\'' +
                ", initialpaymoney='" + initialpaymoney + '\'' +
                ", remoteorderid='" + remoteorderid + '\'' +
                '}';
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public String getInitialpayrate() {
        return initialpayrate;
    }

    public void setInitialpayrate(String initialpayrate) {
        this.initialpayrate = initialpayrate;
    }

    public String getPeriodmoney() {
        return periodmoney;
    }

    public void setPeriodmoney(String periodmoney) {
        this.periodmoney = periodmoney;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPeriodnums() {
        return periodnums;
    }

    public void setPeriodnums(String periodnums) {
        this.periodnums = periodnums;
    }

    public String getPerioddate() {
        return perioddate;
    }

    public void setPerioddate(String perioddate) {
        this.perioddate = perioddate;
    }

    public String getInitialpaymoney() {
        return initialpaymoney;
    }

    public void setInitialpaymoney(String initialpaymoney) {
        this.initialpaymoney = initialpaymoney;
    }

    public String getRemoteorderid() {
        return remoteorderid;
    }

    public void setRemoteorderid(String remoteorderid) {
        this.remoteorderid = remoteorderid;
    }
}
