/*
 * Carries three public strings, sellerid, oldpassword and password, with no accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UpdateUserPWD {
    public String sellerid;
    public String oldpassword;
    public String password;
}
