/*
 * Immutable record of five non-null strings for one order, with value equality from being a data
 * class.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

data class ZFBData(
        val orderno: String,
        val money: String,
        val shopname: String,
        val orderInfo:String,
        val sid: String
)
