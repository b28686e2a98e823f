package com.cn.cyrinix.xinyongfu.bean

/**
 * The error reply to claiming a discount: result carries the message.
 */
data class VoucherMoneyErrorBean(
    val result:VoucherMoneyErrorResult
)
