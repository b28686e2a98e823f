/*
 * Holds point and count figures as strings, plus a list of IntegralItem.
 */
package com.cn.cyrinix.xinyongfu.bean

data class IntegralBean(
    val totalPoint: String,
    val todayPoint: String,
    val finishNum: String,
    val totalNum: String,
    val curMoney:String,
    val mList:List<IntegralItem>
    )
