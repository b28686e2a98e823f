package com.cn.cyrinix.xinyongfu.listener

/**
 * 支付宝正在支付的监听
 */
interface AliPayClickListener {
    fun aliPay()
}
