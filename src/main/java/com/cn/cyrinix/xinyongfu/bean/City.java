/*
 * Holds one city name as text, which is null until setName is called.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class City {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
