package com.cn.cyrinix.xinyongfu.bean

/**
 * description ：更改首页标题
 */
data class BiaoTypeEvent(
    val name: String
)
