/*
 * Holds one string field, data, with a plain getter and setter.
 */
package com.cn.cyrinix.xinyongfu.ui;

public class BankNameBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
