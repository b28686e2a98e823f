/*
 * Immutable holder for two strings, vipOpend and vipVaildCount, with value-based equality.
 */
package com.cn.cyrinix.xinyongfu.bean

data class CheckVipData(
        val vipOpend: String,
        val vipVaildCount: String
)
