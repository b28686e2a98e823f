/*
 * Immutable event holding one order number, set at construction and only read afterwards.
 */
package com.cn.cyrinix.xinyongfu.ui;

/**
 * EventBus 事件：回到前台时仍待查询的微信支付订单号
 */
public class WxPayInfoOrder {
    private final String order;

    public WxPayInfoOrder(String order) {
        this.order = order;
    }

    public String getOrder() {
        return order;
    }
}
