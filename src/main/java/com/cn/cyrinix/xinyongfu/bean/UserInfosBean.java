/*
 * Plain holder for a person's name, ID card number and mobile number, each a String with a getter
 * and a setter; no value is checked or normalised.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UserInfosBean {
    private String name;
    private String idcard;
    private String mobile;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
