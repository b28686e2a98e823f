/*
 * Holds one payment method's display text, card details and limits, all kept as strings.
 */
package com.cn.cyrinix.xinyongfu.bean

/**
 * The three flag fields use "1" for yes and "2" for no, so compare them as strings.
 */
data class AccountData(
        val url: String,
        val typeName: String,
        val moneyDescribe: String,
        /**
         *  是否开通（1是 2否）
         */
        val isAvaliable: String,
        val account: String,
        /**
         *  是否是默认支付方式(1是2否)
         */
        val isDefaultPayWay: String,
        /**
         *  是否推荐（1是 2否）
         */
        val isRecommend: String,
        val bankCard: String,
        val cardType: String,
        val singleLimit: String,
        val dayRemainMoney: String
)
