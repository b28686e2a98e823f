/*
 * Holds five contact strings, servers, wechat, net, email and QQ, each with a getter and a setter.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class ServiceCenterBean {
    /**
     * Every field is a string that may be null, and none is validated as an address or a number.
     */
    private String servers;
    private String wechat;
    private String net;
    private String email;
    private String QQ;

    public String getServers() {
        return servers;
    }

    public void setServers(String servers) {
        this.servers = servers;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }
}
