package com.cn.cyrinix.xinyongfu.bean

/**
 * All three fields are non-null strings, so money stays text and must be parsed before arithmetic.
 */
data class A(
    val flag: String,
    val money: String,
    val backUrl: String
)
