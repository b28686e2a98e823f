/*
 * Holds a merchant account and its transaction password as two String fields, with accessors and a
 * toString that prints both.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

public class shoperBean {
    /**
     * Both fields have default package access, so classes in this package can read them without
     * going through the getters.
     */
    String seller_account;
//    seller_zfpwd 	是 	string 	商家交易密码(原始密码，未经过加密)
    String seller_zfpwd;

    public String getSeller_account() {
        return seller_account;
    }

    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public String getSeller_zfpwd() {
        return seller_zfpwd;
    }

    public void setSeller_zfpwd(String seller_zfpwd) {
        this.seller_zfpwd = seller_zfpwd;
    }

    @Override
    public String toString() {
        return "shoperBean{" +
                "seller_account='" + seller_account + '\'' +
                ", seller_zfpwd='" + seller_zfpwd + '\'' +
                '}';
    }
}
