/*
 * Holds one record of an int id, a headline, wenl text, a wenldate string and an int state,
 * exposed only through getters and setters with no logic.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class xiaoxiBean {
    private String wenldate;
    private String headline;
    /**
     * id and state are primitive ints, so unset values read as 0, while the strings stay null.
     */
    private int state;
    private String wenl;
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWenldate(String wenldate) {
        this.wenldate = wenldate;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWenl(String wenl) {
        this.wenl = wenl;
    }

    public String getWenldate() {
        return wenldate;
    }

    public String getHeadline() {
        return headline;
    }

    public int getState() {
        return state;
    }

    public String getWenl() {
        return wenl;
    }
}
