/*
 * Immutable VIP summary; every field, money and vipEndDate included, is held as a String.
 */
package com.cn.cyrinix.xinyongfu.bean

data class VipInfo (
    val money: String,
    val userNum: String,
    val shopNum: String,
    val shareCode: String,
    val faceUrl: String,
    val userName: String,
    val vipEndDate: String,
    val withdrawRate: String
)
