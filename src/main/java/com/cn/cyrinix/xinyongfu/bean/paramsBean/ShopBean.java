package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * Two public Strings, a seller id and a type, both null until set.
 */
public class ShopBean {
    public String sellerid;
    public String type;
}
