/*
 * Holds one rate value as a string, which is null until set and never parsed here.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class FinancialrateBean {
    private String financialrate;

    public String getFinancialrate() {
        return financialrate;
    }

    public void setFinancialrate(String financialrate) {
        this.financialrate = financialrate;
    }
}
