/*
 * Holds one url string with no parsing; it is null until setUrl runs.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class GetUrlBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
