/*
 * Carries one page of TransactionDetailData records with its paging totals and first/last-page
 * flags.
 */
package com.cn.cyrinix.xinyongfu.bean

data class TransactionDetailPageData(
    val totalRow: Int,
    val pageNumber: Int,
    val firstPage: Boolean,
    val lastPage: Boolean,
    val totalPage: Int,
    val pageSize: Int,
    val list: MutableList<TransactionDetailData>
)
