/*
 * Immutable voucher record pairing an Int count with its discount message text.
 */
package com.cn.cyrinix.xinyongfu.bean

data class Voucher (
    val count: Int,
    val discountMsg: String
)
