/*
 * Holds one time string, stored as given and never parsed.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class TimeBean {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
