/*
 * Another shop page shape, counting rows with totalRow and locating the page with pageNumber.
 */
package com.cn.cyrinix.xinyongfu.bean

data class PageNew(
    val totalRow: Int,
    val pageNumber: Int,
    val firstPage: Boolean,
    val lastPage: Boolean,
    val totalPage: Int,
    val pageSize: Int,
    val list: List<ShopListData>
)
