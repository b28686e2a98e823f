/*
 * Holds seller payout details as Strings: seller id, account owner, mobile, amount, bank name,
 * card number, a name and a remote order id. Every field except remoteorderid is public and also
 * has accessors, so callers can set it either way; remoteorderid can be reached only through its
 * accessors.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class SellerMoneyIntoBean {
    public String sellerid;
    public String bankownername;
    public String mobile;
    /**
     * money is a String, so an amount such as 100.00 keeps its text form and must be parsed before
     * any arithmetic.
     */
    public String money;
    public String bankname;
    public String bankcardno;
    private String remoteorderid;

    public String getRemoteorderid() {
        return remoteorderid;
    }

    public void setRemoteorderid(String remoteorderid) {
        this.remoteorderid = remoteorderid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {

        return name;
    }

    /**
     * This field sits below its accessors, but declaration order has no effect on them; they
     * compile against it wherever it is placed.
     */
    public String name;
    public String getSellerid() {
        return sellerid;
    }

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getBankownername() {
        return bankownername;
    }

    public void setBankownername(String bankownername) {
        this.bankownername = bankownername;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    /**
     * Prints the six seller and bank fields only, so name and remoteorderid never appear in this
     * output.
     */
    @Override
    public String toString() {
        return "SellerMoneyIntoBean{" +
                "sellerid='" + sellerid + '\'' +
                ", bankownername='" + bankownername + '\'' +
                ", mobile='" + mobile + '\'' +
                ", money='" + money + '\'' +
                ", bankname='" + bankname + '\'' +
                ", bankcardno='" + bankcardno + '\'' +
                '}';
    }
}
