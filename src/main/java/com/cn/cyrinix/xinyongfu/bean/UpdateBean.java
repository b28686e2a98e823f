/*
 * Holds a version string and an address string. Because the version is text, comparing two
 * versions needs parsing outside this class.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class UpdateBean {
    private String version;
    private String address;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
