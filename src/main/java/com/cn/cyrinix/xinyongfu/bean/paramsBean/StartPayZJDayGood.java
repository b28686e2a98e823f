/*
 * Public-field holder of six strings; paymoney is text, not a number.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class StartPayZJDayGood {
    public String userid;
    public String username;
    public String bankinfoid;
    public String paymoney;
    public String remark;
    public String txsnbinding;
}
