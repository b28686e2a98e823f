/*
 * Holds a shop's name, address, front picture and discount rate as four independent strings with
 * plain accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ShopQrBean {
    private String shopName;
    private String address;
    private String frontPic;
    /**
     * discountRate is text. Turning it into a number is left to the reader, who must handle null
     * or an unexpected format.
     */
    private String discountRate;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFrontPic() {
        return frontPic;
    }

    public void setFrontPic(String frontPic) {
        this.frontPic = frontPic;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }
}
