/*
 * Holds seven flat values with plain accessors: five strings and two ints. No field is derived
 * from another, so a caller that needs to relate creditMoney and creditUsed must parse both
 * itself.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class HomeDataBean {

    private String creditMoney;
    private String validMoney;
    private String returnMonth;
    /**
     * The two int fields read 0 when never set, so an unset value cannot be told apart from a real
     * zero.
     */
    private int creditScore;
    private int status;
    private String creditUsed;
    /**
     * A String, unlike the int status above, so the two are checked differently: with equals here
     * and with == there.
     */
    private String sinaStatus;

    public String getCreditMoney() {
        return creditMoney;
    }

    public void setCreditMoney(String creditMoney) {
        this.creditMoney = creditMoney;
    }

    public String getValidMoney() {
        return validMoney;
    }

    public void setValidMoney(String validMoney) {
        this.validMoney = validMoney;
    }

    public String getReturnMonth() {
        return returnMonth;
    }

    public void setReturnMonth(String returnMonth) {
        this.returnMonth = returnMonth;
    }

    public int getCreditScore() {
        return creditScore;
    }

    public void setCreditScore(int creditScore) {
        this.creditScore = creditScore;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreditUsed() {
        return creditUsed;
    }

    public void setCreditUsed(String creditUsed) {
        this.creditUsed = creditUsed;
    }

    public String getSinaStatus() {
        return sinaStatus;
    }

    public void setSinaStatus(String sinaStatus) {
        this.sinaStatus = sinaStatus;
    }
}
