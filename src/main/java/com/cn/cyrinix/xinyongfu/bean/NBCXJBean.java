/*
 * Holds seven double totals and a processId string, each with a plain getter and setter, plus a
 * toString that prints all eight fields. No method computes one total from another, so the values
 * are exactly what callers set.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class NBCXJBean {


    /**
     * All numbers here are doubles, so money-like values are in binary floating point, and e.g.
     * 0.1 + 0.2 prints as 0.30000000000000004.
     */
    private double totalassy;
    private String processId;
    private double totaldayearninterest;
    private double totaldayearnmoney;
    private double totalassets;
    private double totalmoney;
    private double totalaccryal;
    /**
     * txsnbinding is a double here, while InvestMentmoneyOutBean keeps a field of the same name as
     * a String, so copying between the two needs conversion.
     */
    private double txsnbinding;

    /**
     * Numbers print through Java's double formatting, so an unset total shows as 0.0 and a large
     * one may appear in exponent form such as 1.0E7.
     */
    @Override
    public String toString() {
        return "NBCXJBean{" +
                "totalassy=" + totalassy +
                ", processId='" + processId + '\'' +
                ", totaldayearninterest=" + totaldayearninterest +
                ", totaldayearnmoney=" + totaldayearnmoney +
                ", totalassets=" + totalassets +
                ", totalmoney=" + totalmoney +
                ", totalaccryal=" + totalaccryal +
                ", txsnbinding=" + txsnbinding +
                '}';
    }

    public double getTotalassy() {
        return totalassy;
    }

    public void setTotalassy(double totalassy) {
        this.totalassy = totalassy;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public double getTotaldayearninterest() {
        return totaldayearninterest;
    }

    public void setTotaldayearninterest(double totaldayearninterest) {
        this.totaldayearninterest = totaldayearninterest;
    }

    public double getTotaldayearnmoney() {
        return totaldayearnmoney;
    }

    public void setTotaldayearnmoney(double totaldayearnmoney) {
        this.totaldayearnmoney = totaldayearnmoney;
    }

    public double getTotalassets() {
        return totalassets;
    }

    public void setTotalassets(double totalassets) {
        this.totalassets = totalassets;
    }

    public double getTotalmoney() {
        return totalmoney;
    }

    public void setTotalmoney(double totalmoney) {
        this.totalmoney = totalmoney;
    }

    public double getTotalaccryal() {
        return totalaccryal;
    }

    public void setTotalaccryal(double totalaccryal) {
        this.totalaccryal = totalaccryal;
    }

    public double getTxsnbinding() {
        return txsnbinding;
    }

    public void setTxsnbinding(double txsnbinding) {
        this.txsnbinding = txsnbinding;
    }
}
