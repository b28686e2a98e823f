/*
 * Carries a shop account with its old and new payment passwords as three private strings behind
 * getters and setters, with no validation.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class changeShopPayPasswordBean {

    /**
     * All three fields start null, and nothing here checks that the old and new values differ or
     * are non-empty.
     */
    private String seller_account;
    private String seller_zfoldpassword;
    private String seller_zfnewpassword;

    /**
     * Prints each field between quotes, so a field never set shows as the text null inside quotes,
     * as in seller_account='null'.
     */
    @Override
    public String toString() {
        return "changeShopPayPasswordBean{" +
                "seller_account='" + seller_account + '\'' +
                ", seller_zfoldpassword='" + seller_zfoldpassword + '\'' +
                ", seller_zfnewpassword='" + seller_zfnewpassword + '\'' +
                '}';
    }

    public String getSeller_account() {
        return seller_account;
    }

    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public String getSeller_zfoldpassword() {
        return seller_zfoldpassword;
    }

    public void setSeller_zfoldpassword(String seller_zfoldpassword) {
        this.seller_zfoldpassword = seller_zfoldpassword;
    }

    public String getSeller_zfnewpassword() {
        return seller_zfnewpassword;
    }

    public void setSeller_zfnewpassword(String seller_zfnewpassword) {
        this.seller_zfnewpassword = seller_zfnewpassword;
    }
}
