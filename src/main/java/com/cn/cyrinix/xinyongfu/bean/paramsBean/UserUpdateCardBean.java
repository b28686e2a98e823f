/*
 * Public-field holder of eight strings; repaymentday and isautorepay are text, not numbers or
 * booleans.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UserUpdateCardBean {
    public String userid;
    public String id;
    public String bankcardno;
    public String bankname;
    public String username;
    public String mobile;
    public String repaymentday;
    public String isautorepay;
}
