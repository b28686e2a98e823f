/*
 * Holds the strings balance and financial_money as an immutable data class with value equality.
 */
package com.cn.cyrinix.xinyongfu.widget

data class UserCount(
        val balance: String,
        val financial_money: String
)
