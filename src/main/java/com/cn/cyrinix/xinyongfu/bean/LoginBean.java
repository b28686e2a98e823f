/*
 * Holds a token string and a user_shop_id string, each set and read through a plain accessor pair
 * and null until set.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class LoginBean {
    private String token;
    private String user_shop_id;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_shop_id() {
        return user_shop_id;
    }

    public void setUser_shop_id(String user_shop_id) {
        this.user_shop_id = user_shop_id;
    }
}
