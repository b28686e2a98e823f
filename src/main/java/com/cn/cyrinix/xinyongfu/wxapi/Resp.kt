/*
 * Generic response envelope; data is typed Any, so readers must cast it.
 */
package com.cn.cyrinix.xinyongfu.wxapi

data class Resp(
    val data: Any,
    val code: Int,
    val message: String
)
