/*
 * Mutable holder for one order record: order number, creation time, payway, name, identity number
 * and amount. All six are strings with plain getters and setters, and nothing is parsed or
 * checked.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MonthReturnBankPaybean {


    private String orderNumber;
    /**
     * The field and its accessors use the spelling creatTime, so code looking for createTime will
     * not find them.
     */
    private String creatTime;
    private String payway;
    private String nameIdCard;
    private String idCard;
    private String money;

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
