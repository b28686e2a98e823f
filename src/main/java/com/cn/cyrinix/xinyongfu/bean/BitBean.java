/*
 * Holds three strings, doormap1, busilicense and sellerid, each with a plain getter and setter.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class BitBean {

    private String doormap1;
    private String busilicense;
    /**
     * sellerid is a string, so compare it with equals; it reads null until set.
     */
    private String sellerid;

    public void setSellerid(String sellerid) {
        this.sellerid = sellerid;
    }

    public String getSellerid() {
        return sellerid;
    }

    public void setBusilicense(String busilicense) {
        this.busilicense = busilicense;
    }

    public void setDoormap1(String doormap1) {
        this.doormap1 = doormap1;
    }

    public String getBusilicense() {
        return busilicense;
    }

    public String getDoormap1() {
        return doormap1;
    }
}
