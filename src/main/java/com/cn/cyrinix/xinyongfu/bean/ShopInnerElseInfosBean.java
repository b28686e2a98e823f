/*
 * Holds a discount and a distance for one shop, both as unparsed strings that stay null until set.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ShopInnerElseInfosBean {
    private String discount;
    private String distance;

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
