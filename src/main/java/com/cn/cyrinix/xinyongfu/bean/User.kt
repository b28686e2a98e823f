/*
 * Immutable user profile record; creditScore is its only Int, so every other field, including
 * those named as counts or dates, stays a String that must be parsed before arithmetic.
 */
package com.cn.cyrinix.xinyongfu.bean

data class User (
    val creditScore: Int,
    val usid: String,
    val bpicurl: String,
    val isThirdAva: String,
    val area: String,
    val msgNum: String,
    val userShopInfoId: String,
    val mobile: String,
    val colectNum: String,
    val referee: String,
    val cartNum: String,
    val faceUrl: String,
    val idcard: String,
    val lanNum: String,
    val name: String,
    val vipOpend: String,
    val vipEndDate: String
)
