/*
 * Public-field holder of four strings, creditscore included, with no methods.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class ApplyRegisterBean {
    public String userid;
    public String platform;
    public String creditscore;
    public String isconnect_td;
}
