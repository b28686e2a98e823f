/*
 * One page of buy listings; the activity reads only list and lastPage.
 */
package com.cn.cyrinix.xinyongfu.ui

data class BuyingData(
    val firstPage: Boolean,
    val lastPage: Boolean,
    val list: List<BuyingDataList>,
    val pageNumber: Int,
    val pageSize: Int,
    val totalPage: Int,
    val totalRow: Int
)
