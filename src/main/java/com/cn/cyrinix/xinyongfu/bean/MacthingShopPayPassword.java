/*
 * Holds two strings, seller_account and seller_zfpwd, behind setters and getters. toString
 * includes both values in full, so any printed or logged form of this object contains seller_zfpwd
 * unchanged.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MacthingShopPayPassword {


    private String seller_account;
    private String seller_zfpwd;

    @Override
    public String toString() {
        return "MacthingShopPayPassword{" +
                "seller_account='" + seller_account + '\'' +
                ", seller_zfpwd='" + seller_zfpwd + '\'' +
                '}';
    }

    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public void setSeller_zfpwd(String seller_zfpwd) {
        this.seller_zfpwd = seller_zfpwd;
    }


    public String getSeller_zfpwd() {
        return seller_zfpwd;
    }


    public String getSeller_account() {
        return seller_account;
    }
}
