/*
 * Carries one public bankcard string, with no accessors and no checks.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class RequestBitmapToAddBankBean {
    public String bankcard;
}
