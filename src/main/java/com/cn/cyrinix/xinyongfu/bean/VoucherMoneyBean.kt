package com.cn.cyrinix.xinyongfu.bean

/**
 * With out T, a bean of a subtype fits where a supertype bean is expected.
 */
data class VoucherMoneyBean<out T : Any>(
    val result:T
)
