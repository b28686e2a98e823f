/*
 * Carries a single public mobile string, null until assigned, with no accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UserRegisterPhoneBean {

    public String mobile;
}
