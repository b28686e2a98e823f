/*
 * Holds a mobile number, user name, processId and payment password as one mutable record, with
 * lower-case-style accessors and a toString that prints all four fields.
 */
package com.cn.cyrinix.xinyongfu.bean;

/**
 * 忘记密码  加修改密码
 */

public class YesOrNoBean {

    /**
     * The fields are public as well as wrapped by accessors, so callers can assign them directly.
     * Both routes reach the same field, and any unset field stays null.
     */
    public String mobile; //手机号
    public String username; //名字
    public String processId; //验证码
    public String zfpassword; //交易密码

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getprocessId() {
        return processId;
    }

    public void setprocessId(String processId) {
        this.processId = processId;
    }

    public String getusername() {
        return username;
    }

    public void setusername(String username) {
        this.username = username;
    }

    public String getzfpassword() {
        return zfpassword;
    }

    public void setzfpassword(String zfpassword) {
        this.zfpassword = zfpassword;
    }

    @Override
    public String toString() {
        return "ForgetPDBean{" +
                "mobile='" + mobile + '\'' +
                ", username='" + username + '\'' +
                ", processId='" + processId + '\'' +
                ", zfpassword='" + zfpassword + '\'' +
                '}';
    }
}
