/*
 * Holds twelve public String fields: user and seller ids, product name, discount, total money,
 * initial pay rate and money, period count, date and money, a reason and a binding value. Each
 * field also has a getter and setter, so callers may use either path, and nothing here validates
 * or relates the values.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UserPayStagesZJBean {
    public String userid;
    public String sellerid;
    public String productname;
    /**
     * Money, rate and count fields are all Strings stored independently; with totalmoney 1000 and
     * initialpayrate 0.3, no 300 is derived for initialpaymoney, which holds only what was set.
     */
    public String discount;
    public String totalmoney;
    public String initialpayrate;
    public String periodmoney;
    public String reason;
    /**
     * periodnums and periodmoney are also independent, and nothing multiplies them or compares the
     * product with totalmoney.
     */
    public String periodnums;
    public String perioddate;
    public String initialpaymoney;
    /**
     * Unlike the Object-typed field of the same name in IdentificationMessageBean, this one is a
     * String.
     */
    public String txsnbinding;

    /**
     * Lists all twelve fields in declaration order, each quoted; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "UserPayStagesZJBean{" +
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
                ", txsnbinding='" + txsnbinding + '\'' +
                '}';
    }

    /**
     * Accessors do no trimming or parsing; each returns the stored String, or null when unset.
     */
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

    public String getTxsnbinding() {
        return txsnbinding;
    }

    public void setTxsnbinding(String txsnbinding) {
        this.txsnbinding = txsnbinding;
    }
}
