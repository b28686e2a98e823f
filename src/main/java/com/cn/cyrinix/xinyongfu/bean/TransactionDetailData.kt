/*
 * Holds one transaction record as a data class, so instances compare by value and support copy.
 */
package com.cn.cyrinix.xinyongfu.bean

/**
 * Every field, amounts and dates included, is a String, so callers parse values before arithmetic
 * or sorting.
 */
data class TransactionDetailData(
    val consumetype: String,
    val isComment: String,
    val shopDiscountCost: String,
    val channel: String,
    val discount: String,
    val payway: String,
    val tradeDate: String,
    val tradeTime: String,
    val money: String,
    val discountCost: String,
    val consumedetail: String,
    val ordernumber: String,
    val commentId:String,
    val costMoney:String,
    val status:String
)
