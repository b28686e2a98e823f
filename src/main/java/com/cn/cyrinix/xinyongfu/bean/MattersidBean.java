/*
 * Wraps a single public mchntOrderId string that is read and written directly, with no accessors.
 */
package com.cn.cyrinix.xinyongfu.bean;

public class MattersidBean {
    public String mchntOrderId;

}
