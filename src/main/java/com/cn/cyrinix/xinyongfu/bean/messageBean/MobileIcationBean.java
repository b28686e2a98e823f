/*
 * Setter-only holder for user id, mobile and password strings. With no getters, only reflection,
 * such as a serializer, reads them.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class MobileIcationBean {
    private String userId;
    private String mobile;
    private String userPass;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }
}
