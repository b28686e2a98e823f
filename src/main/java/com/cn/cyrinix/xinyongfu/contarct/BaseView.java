/*
 * Generic view base through which a view receives its presenter of type T.
 */
package com.cn.cyrinix.xinyongfu.contarct;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
