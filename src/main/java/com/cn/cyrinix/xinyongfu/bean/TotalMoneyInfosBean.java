/*
 * Holds an account summary of seven strings: a total, balance figures, financial figures and an
 * eye-state flag. None of them is parsed. totalMoney is not computed from the other fields, so
 * nothing here keeps it equal to their sum.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class TotalMoneyInfosBean {
    private String totalMoney;
    private String balance;
    private String balanceIncome;
    private String financialMoney;
    private String financialInvest;
    private String financialIncome;
    /**
     * This is a string, not an int, so compare it with "0" or "1" using equals. An unset value is
     * null and matches neither.
     */
    private String eyeState;//0-未点击眼睛，1-已点击眼睛

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBalanceIncome() {
        return balanceIncome;
    }

    public void setBalanceIncome(String balanceIncome) {
        this.balanceIncome = balanceIncome;
    }

    public String getFinancialMoney() {
        return financialMoney;
    }

    public void setFinancialMoney(String financialMoney) {
        this.financialMoney = financialMoney;
    }

    public String getFinancialInvest() {
        return financialInvest;
    }

    public void setFinancialInvest(String financialInvest) {
        this.financialInvest = financialInvest;
    }

    public String getFinancialIncome() {
        return financialIncome;
    }

    public void setFinancialIncome(String financialIncome) {
        this.financialIncome = financialIncome;
    }

    public String getEyeState() {
        return eyeState;
    }

    public void setEyeState(String eyeState) {
        this.eyeState = eyeState;
    }
}
