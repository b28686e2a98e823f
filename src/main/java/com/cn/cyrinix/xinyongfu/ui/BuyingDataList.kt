/*
 * One listing with every field a string; curnum, id, sellprice, totalprice and updated are shown
 * or passed on.
 */
package com.cn.cyrinix.xinyongfu.ui

data class BuyingDataList(
    val created: String,
    val curnum: String,
    val id: String,
    val sellnum: String,
    val sellprice: String,
    val selluid: String,
    val status: String,
    val totalprice: String,
    val updated: String,
    val type:String
)
