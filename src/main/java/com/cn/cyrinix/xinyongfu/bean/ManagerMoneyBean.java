/*
 * Holds three strings, financialInvest, financialMoney and financialIncome, each with a getter and
 * setter that pass the value through unchanged. The class does no arithmetic, so any relation
 * among the three is left to callers.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ManagerMoneyBean {
    private String financialInvest;

    private String financialMoney;

    private String financialIncome;

    public String getFinancialInvest()
    {
        return financialInvest;
    }

    public void setFinancialInvest(String financialInvest)
    {
        this.financialInvest = financialInvest;
    }

    public String getFinancialMoney()
    {
        return financialMoney;
    }

    public void setFinancialMoney(String financialMoney)
    {
        this.financialMoney = financialMoney;
    }

    public String getFinancialIncome()
    {
        return financialIncome;
    }

    public void setFinancialIncome(String financialIncome)
    {
        this.financialIncome = financialIncome;
    }
}
