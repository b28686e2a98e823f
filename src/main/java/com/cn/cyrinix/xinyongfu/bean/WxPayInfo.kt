/*
 * Holds payment request parameters (app id, partner id, prepay id, nonce, timestamp, signature)
 * plus order number, shop and amount, all as strings.
 */
package com.cn.cyrinix.xinyongfu.bean

data class WxPayInfo(
                val appid:String,
                val sign:String,
                val partnerid:String,
                val prepayid:String,
                val noncestr:String,
                val timestamp:String,
                val orderno:String,
                val shopid:String,
                val money:String,
                     val shopname:String
                )
