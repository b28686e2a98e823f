package com.cn.cyrinix.xinyongfu.bean.paramsBean;

/**
 * A user id plus int page and rows, both 0 until set.
 */
public class MonthReturnBean {
    public String userid;
    public int page;
    public int rows;
}
