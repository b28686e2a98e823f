/*
 * Holds an otherId and a name as two strings with plain accessors. Neither value is checked or
 * required.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class TransfeBean {
    private String otherId;
    private String name;

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
