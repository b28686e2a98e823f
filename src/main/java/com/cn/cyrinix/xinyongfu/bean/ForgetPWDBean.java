/*
 * Collects a mobile, a username, a captcha and a zfpassword, each set through its own setter.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ForgetPWDBean {
    /**
     * The fields are public and there are no getters, so readers access the fields directly.
     */
    public String mobile;
    public String username;
    public String captcha;
    public String zfpassword;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setZfpassword(String zfpassword) {
        this.zfpassword = zfpassword;
    }
}
