/*
 * Callback interface with a single method, invoked when Alipay payment starts.
 */
package com.cn.cyrinix.xinyongfu.listener

/**
 * 支付宝正在支付的监听
 */
fun interface AliPayClickListener {
    fun aliPay()
}
