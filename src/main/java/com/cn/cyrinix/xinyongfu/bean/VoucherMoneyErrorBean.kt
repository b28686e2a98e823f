package com.cn.cyrinix.xinyongfu.bean

/**
 * Unlike VoucherMoneyBean, T is invariant here; T : Any keeps result non-null.
 */
data class VoucherMoneyErrorBean<T : Any>(
    val result:T
)
