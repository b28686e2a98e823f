/*
 * Holder for a version string, a url and a description, each with a getter and a setter. version
 * is text, so comparing versions needs parsing: as text, "1.10" sorts before "1.9".
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class VersionBean {
    private String version;
    private String url;
    private String description;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
