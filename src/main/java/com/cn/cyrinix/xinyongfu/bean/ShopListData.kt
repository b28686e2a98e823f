/*
 * Describes one shop's fields; every value is a non-null String except discountList.
 */
package com.cn.cyrinix.xinyongfu.bean

/**
 * Generated equality includes discountList, so two shops match only when their discount lists hold
 * equal items in the same order.
 */
data class ShopListData(val shopName: String,
                        val frontPic: String,
                        val discountList: List<String>,
                        val distance: String,
                        val shopId: String,
                        val shopStatus: String,
                        val address: String,
                        val shopScore: String)
