/*
 * Holds one page of product results together with the paging counters and flags that describe
 * where the page sits.
 */
package com.cn.cyrinix.xinyongfu.ui

data class ProductDataPage(
    val list: List<ProductItemData>,
    val allRow: String,
    val totalPage: String,
    val currentPage: String,
    val pageSize: Int,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val firstPage: Boolean,
    val lastPage: Boolean
)
