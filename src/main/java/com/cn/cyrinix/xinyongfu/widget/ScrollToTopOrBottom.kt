package com.cn.cyrinix.xinyongfu.widget

/**
 * Two-method contract, one method for the top case and one for the bottom case.
 */
interface ScrollToTopOrBottom {
    fun top()
    fun bottom()
}
