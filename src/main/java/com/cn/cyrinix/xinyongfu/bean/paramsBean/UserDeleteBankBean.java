/*
 * Public-field holder of two strings, userid and id, with no methods.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UserDeleteBankBean {
    public String userid;
    public String id;
}
