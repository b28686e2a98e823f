/*
 * Immutable reply pairing an Int code with its WxPayInfo payload in data.
 */
package com.cn.cyrinix.xinyongfu.bean

data class WxPayBean (
    val code: Int,
    val data: WxPayInfo
)
