/*
 * Setter-only holder for user id, mobile, user name, captcha, zfpassword and ID card strings. With
 * no getters, only reflection, such as a serializer, reads them.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class ForgetPayPasswordBean {
    private String userid;
    private String mobile;
    private String username;
    private String captcha;
    /**
     * zfpassword stays in memory as plain String text for the object's whole lifetime.
     */
    private String zfpassword;
    private String idcard;

    public void setUserid(String userid) {
        this.userid = userid;
    }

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

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
