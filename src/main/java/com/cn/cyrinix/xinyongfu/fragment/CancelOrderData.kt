/*
 * Order row in which every field, even prices, quantities and type, is kept as a string.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class CancelOrderData(val created: String, val id: String, val sellnum: String, val sellprice: String, val selluid: String,
val status: String, val updated: String,val curnum: String,val type: String)
