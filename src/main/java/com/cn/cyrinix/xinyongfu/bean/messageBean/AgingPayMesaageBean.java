/*
 * Empty class with no fields; it holds no message data.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean;

public class AgingPayMesaageBean {
}
