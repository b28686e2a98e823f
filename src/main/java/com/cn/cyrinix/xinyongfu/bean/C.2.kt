package com.cn.cyrinix.xinyongfu.bean

/**
 * Holds only flag and msg, with no data payload.
 */
data class C(
    val flag:String,
    val msg:String
)
