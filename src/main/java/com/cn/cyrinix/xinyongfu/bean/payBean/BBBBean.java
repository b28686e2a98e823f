/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.cn.cyrinix.xinyongfu.bean.payBean;

public class BBBBean {
}
