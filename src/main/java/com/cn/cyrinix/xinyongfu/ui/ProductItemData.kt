/*
 * Holds one product entry; its price and description may be null.
 */
package com.cn.cyrinix.xinyongfu.ui

data class ProductItemData(
    val shopGoodId: String,
    val shopId: String,
    val goodUrl: String,
    val price: String?,
    val descr: String?
)
