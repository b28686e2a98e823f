/*
 * Carries one amount: the money left after the friend-invite discount.
 */
package com.cn.cyrinix.xinyongfu.bean

data class ActivityMoneyData(
        /**
         *  好友邀请折扣后钱
         */
        val discountMoney: String
)
