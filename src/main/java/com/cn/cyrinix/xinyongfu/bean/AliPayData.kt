package com.cn.cyrinix.xinyongfu.bean

/**
 * Pairs an order number with its order info, both as text.
 */
data class AliPayData(
        val orderno: String,
        val orderInfo: String)
