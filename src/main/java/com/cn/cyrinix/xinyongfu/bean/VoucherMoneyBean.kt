package com.cn.cyrinix.xinyongfu.bean

/**
 * The reply to claiming a discount: result carries the money and the background picture.
 */
data class VoucherMoneyBean(
    val result:VoucherMoneyResult
)
