/*
 * Records one payment as six strings: order number, payway, payer, idCard, money and creatTime,
 * each with a matching getter and setter.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class BankPayMentBean {
    private String orderNumber; //收商订单号

    private String payway;  //支付方式
    private String nameIdCard;  //付款方
    private String idCard;  //付款人身份证号
    /**
     * money is text, so sums or comparisons require parsing, and an unset amount reads as null
     * rather than zero.
     */
    private String money;   //付款金额
    /**
     * creatTime is a string with no date format enforced here.
     */
    private String creatTime;   //支付时间

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getPayway() {
        return payway;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public String getNameIdCard() {
        return nameIdCard;
    }

    public void setNameIdCard(String nameIdCard) {
        this.nameIdCard = nameIdCard;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
