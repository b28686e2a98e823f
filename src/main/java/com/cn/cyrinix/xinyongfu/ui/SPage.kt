/*
 * Holds one record's creation time, mobile and ids, plus a mutable click flag.
 */
package com.cn.cyrinix.xinyongfu.ui

data class SPage(
        val created: String,
        val mobile: String,
        val otherId: String,
        val userInfoId: String,
        var isClick: Boolean = false
)
