/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.cn.cyrinix.xinyongfu.bean.paramsBean;

public class UserMoneyInfoApply {
}
