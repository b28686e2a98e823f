package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * Holds a single public sellerid String and nothing else.
 */
public class PersonInfoBean {
    public String sellerid;
}
