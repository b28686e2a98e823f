package com.cn.cyrinix.xinyongfu.ui;

/**
 * The bank card picked for a balance recharge, kept for the SMS dialog of the card payment.
 */
public class BankInfoBean {
    private String userName;//持卡人
    private String idCard;//身份证号
    private String bankCard;//银行卡号
    private String mobile;//预留手机号
    private String bankArea;
    private String bankLimitId;//银行id
    private String bankName;//银行简称

    public BankInfoBean(String userName, String idCard, String bankCard, String mobile, String bankArea, String bankLimitId, String bankName) {
        this.userName = userName;
        this.idCard = idCard;
        this.bankCard = bankCard;
        this.mobile = mobile;
        this.bankArea = bankArea;
        this.bankLimitId = bankLimitId;
        this.bankName = bankName;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBankArea() {
        return bankArea;
    }

    public String getBankLimitId() {
        return bankLimitId;
    }

    public String getBankName() {
        return bankName;
    }
}
