/*
 * Collects the four String values of a merchant payment-password reset request, each with a getter
 * and setter, plus a toString that prints all four.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

public class ResetShopPayPasswordBean {
//    seller_idCard 	    商家身份证号
    private String seller_idCard;
    /**
     * Prints seller_account first even though seller_idCard is declared earlier, because the
     * output order follows this string and not the field declarations; unset values show as
     * 'null'.
     */
    @Override
    public String toString() {
        return "ResetShopPayPasswordBean{" +
                "seller_account='" + seller_account + '\'' +
                ", seller_idCard='" + seller_idCard + '\'' +
                ", bankcardno='" + bankcardno + '\'' +
                ", seller_zfnewpassword='" + seller_zfnewpassword + '\'' +
                '}';
    }
    public String getSeller_idCard() {
        return seller_idCard;
    }

    public void setSeller_idCard(String seller_idCard) {
        this.seller_idCard = seller_idCard;
    }

    /**
     * Declared below the methods that use them, which Java allows, so moving them would change
     * nothing.
     */
    private String seller_account;
    private String bankcardno;
    private String seller_zfnewpassword;

    public String getSeller_account() {
        return seller_account;
    }

    public void setSeller_account(String seller_account) {
        this.seller_account = seller_account;
    }

    public String getBankcardno() {
        return bankcardno;
    }

    public void setBankcardno(String bankcardno) {
        this.bankcardno = bankcardno;
    }

    public String getSeller_zfnewpassword() {
        return seller_zfnewpassword;
    }

    public void setSeller_zfnewpassword(String seller_zfnewpassword) {
        this.seller_zfnewpassword = seller_zfnewpassword;
    }
}
