/*
 * Holds a processId and three double amounts, each read and written through plain accessors with
 * nothing derived between them.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UserInvestmentMoneyInfoBean {

    private String processId;
    /**
     * The doubles start at 0.0, so an amount never set reads the same as a real zero.
     */
    private double totalmoney;
    private double totalbalance;
    private double totalaccryal;

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public double getTotalbalance() {
        return totalbalance;
    }

    public void setTotalbalance(double totalbalance) {
        this.totalbalance = totalbalance;
    }

    public double getTotalaccryal() {
        return totalaccryal;
    }

    public void setTotalaccryal(double totalaccryal) {
        this.totalaccryal = totalaccryal;
    }
}
