package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * Four public String fields, two with upper-case names, and no accessors.
 */
public class MoneyIntoBean {
    public String userid;
    public String BANKINFOID;
    public String PAYMONEY;
    public String remark;
}
