/*
 * Immutable record of eleven String fields, such as the average, minimum and maximum prices, money
 * totals, profit and uid.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class HoldPositionsData(val avgPrice: String, val ciCangNum: String, val currentMoney: String, val lockNum: String, val todayPrice: String, val totalMoney: String, val totalProfit: String, val uid: String,val minPrice:String,val maxPrice:String,val buyMoney:String)
