/*
 * Callback with one no-argument method, onsucess.
 */
package com.cn.cyrinix.xinyongfu.listener;

/**
 * 添加银行卡成功的监听
 */
public interface AddbankListener {
    void onsucess();
}
