/*
 * Holds the single totaIncome string, which is null until set; nothing here parses it.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class FniancialTotalBean {
    private String totaIncome;

    public String getTotaIncome() {
        return totaIncome;
    }

    public void setTotaIncome(String totaIncome) {
        this.totaIncome = totaIncome;
    }
}
