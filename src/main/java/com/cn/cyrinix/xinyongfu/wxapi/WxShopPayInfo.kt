/*
 * Immutable holder for a pay amount, shop name and shop id, all kept as strings.
 */
package com.cn.cyrinix.xinyongfu.wxapi

data class WxShopPayInfo (
    val payMoney: String,
    val shopName: String,
    val shopId: String
)
