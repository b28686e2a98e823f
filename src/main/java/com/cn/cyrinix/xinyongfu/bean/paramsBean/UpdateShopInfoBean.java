/*
 * Public-field holder for a shop update. Every field is a string except longitude and latitude,
 * which are doubles defaulting to 0.0.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UpdateShopInfoBean {
    public String userid;
    public String sellerid;
    public String name;
    public String realname;
    public String address;
    public String mobile;
    public String password;
    public String linkman;
    public String linkmansex;
    public String linkmanposition;
    public String bankcardno;
    public String bankownername;
    public String busilicense;
    public String doormap1;
    public String qrcode;
    public double longitude;
    public double latitude;

    /**
     * Assigns only the public userid field; the other fields are set directly.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
