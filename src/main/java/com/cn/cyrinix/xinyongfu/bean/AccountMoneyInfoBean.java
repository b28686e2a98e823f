/*
 * Stores five account money values as strings with plain getters and setters; no parsing or
 * arithmetic happens here.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class AccountMoneyInfoBean {
    /**
     * All amounts are strings, so totals or comparisons need parsing, and any field left unset
     * reads as null.
     */
    private String balance;//零钱金额
    private String balanceincome;//累计收益
    private String validMoney;//已申请提现
    /**
     * dayearnrate and yesterdayearn carry no unit or format rule here; callers decide how to read
     * them.
     */
    private String dayearnrate;
    private String yesterdayearn;
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalanceincome() {
        return balanceincome;
    }

    public void setBalanceincome(String balanceincome) {
        this.balanceincome = balanceincome;
    }
    public String getValidMoney() {
        return validMoney;
    }

    public void setValidMoney(String validMoney) {
        this.validMoney = validMoney;
    }

    public String getDayearnrate() {
        return dayearnrate;
    }

    public void setDayearnrate(String dayearnrate) {
        this.dayearnrate = dayearnrate;
    }

    public String getYesterdayearn() {
        return yesterdayearn;
    }

    public void setYesterdayearn(String yesterdayearn) {
        this.yesterdayearn = yesterdayearn;
    }
}
