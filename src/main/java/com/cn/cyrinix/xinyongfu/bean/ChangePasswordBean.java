/*
 * Holds userid, oldpassword and password as public strings that are read and written directly,
 * without accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ChangePasswordBean {

    /**
     * userid : 9
     * oldpassword : 123456
     * password : 12345
     */

    public String userid;
    public String oldpassword;
    public String password;
}
