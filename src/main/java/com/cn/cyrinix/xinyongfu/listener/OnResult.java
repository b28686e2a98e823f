/*
 * Single-method callback that passes back one string value.
 */
package com.cn.cyrinix.xinyongfu.listener;

/**
 * 返回查询到的理财账户余额
 */
public interface OnResult {
    void result(String finacialMoney);
}
