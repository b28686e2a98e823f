/*
 * Holds one redirect URL, read and written through its getter and setter.
 */
package com.cn.cyrinix.xinyongfu.utils;

public class ElseSinaResult {
    private String redirectUrl;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
