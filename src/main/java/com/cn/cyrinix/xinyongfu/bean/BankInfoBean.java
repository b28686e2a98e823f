/*
 * Stores banklimitid, bankname and iconurl as strings, read and written through plain accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class BankInfoBean {
    /**
     * The id is a string, so compare it with equals rather than ==.
     */
    private String banklimitid;//银行id
    private String bankname;//银行名称
    private String iconurl;//银行图标
    public String getBanklimitid() {
        return banklimitid;
    }

    public void setBanklimitid(String banklimitid) {
        this.banklimitid = banklimitid;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }
}
