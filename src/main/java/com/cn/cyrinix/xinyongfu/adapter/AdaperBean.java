/*
 * Carries one list row's data: a name, an address, an offer text, a distance and a picture, all
 * held as plain strings with no parsing or checks.
 */
package com.cn.cyrinix.xinyongfu.adapter;

public class AdaperBean {
    private String realname;
    private String address;
    private String favorable;
    /**
     * Distance is stored as text, so any unit or number formatting comes from whoever sets it.
     */
    private String distance;
    /**
     * The getter returns null until setBitmap runs, and nothing here checks the string's content.
     */
    private String bitmap;//Base64 编码的图片

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFavorable() {
        return favorable;
    }

    public void setFavorable(String favorable) {
        this.favorable = favorable;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
