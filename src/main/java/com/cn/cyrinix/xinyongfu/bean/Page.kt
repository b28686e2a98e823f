/*
 * Holds one page of shop entries with row and page counts and position flags.
 */
package com.cn.cyrinix.xinyongfu.bean

data class Page(
	val list: List<ShopListData>,
	val allRow: Int,
	val totalPage: Int,
	val currentPage: Int,
	val pageSize: Int,
	val hasPreviousPage: Boolean,
	val hasNextPage: Boolean,
	val firstPage: Boolean,
	val lastPage: Boolean
)
