package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * A user id plus page and rows kept as Strings, unlike the int pair in MonthReturnBean.
 */
public class UserMoneyBillBean {

    public String userid;
    public String page;
    public String rows;

}
