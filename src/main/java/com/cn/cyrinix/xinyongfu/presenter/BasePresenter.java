/*
 * Declares start, the one entry point a presenter implements to begin its work.
 */
package com.cn.cyrinix.xinyongfu.presenter;

public interface BasePresenter {
    void start();
}
