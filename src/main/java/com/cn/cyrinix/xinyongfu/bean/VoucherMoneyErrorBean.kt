package com.cn.cyrinix.xinyongfu.bean

/**
 * The error reply to claiming a discount: result carries the message (C).
 */
data class VoucherMoneyErrorBean(
    val result:C
)
