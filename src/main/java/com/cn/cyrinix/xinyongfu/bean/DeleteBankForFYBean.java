/*
 * Three public string fields with no accessors; toString prints each one in single quotes and
 * shows an unset field as 'null'.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class DeleteBankForFYBean {

    public String userid;
    public String card;
    public String token;

    @Override
    public String toString() {
        return "DeleteBankForFYBean{" +
                "userid='" + userid + '\'' +
                ", card='" + card + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
