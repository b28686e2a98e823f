/*
 * Holds one secret string exactly as given; it is null until setSecret runs.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class GetKeyBean {
    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }
}
