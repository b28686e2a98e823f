/*
 * Callback receiving a running scroll total and the latest step, both as ints.
 */
package com.cn.cyrinix.xinyongfu.listener;

/**
 * 商家详情页滑动距离的监听
 */
public interface ShopinfosListener {
    void setDy(int scrollSumY, int dy);
}
