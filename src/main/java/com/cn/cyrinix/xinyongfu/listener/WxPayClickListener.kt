/*
 * Callback interface with a single method, invoked when WeChat payment starts.
 */
package com.cn.cyrinix.xinyongfu.listener

/**
 * 微信正在支付的监听
 */
fun interface WxPayClickListener {
    fun WXPay()
}
