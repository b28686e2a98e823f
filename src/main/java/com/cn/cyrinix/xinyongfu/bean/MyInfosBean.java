/*
 * Carries one user's profile as plain strings with getters and setters. No value is parsed or
 * checked, so creditscore stays text, and any field may be null until it is set.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MyInfosBean {
    private String name;
    private String mobile;
    private String idcard;
    private String faceUrl;
    private String area;
    /**
     * Kept as a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text.
     */
    private String creditscore;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCreditscore() {
        return creditscore;
    }

    public void setCreditscore(String creditscore) {
        this.creditscore = creditscore;
    }
}
