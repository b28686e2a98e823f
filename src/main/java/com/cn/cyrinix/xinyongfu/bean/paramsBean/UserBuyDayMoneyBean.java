/*
 * Public-field holder of five strings; paymoney is text, not a number.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UserBuyDayMoneyBean {
    public String userid;
    public String username;
    public String bankinfoid;
    public String paymoney;
    public String remoteorderid;
}
