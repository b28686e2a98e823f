/*
 * Holds one shop's details: mostly text fields, Double coordinates, picture lists, a comment,
 * goods entries and a voucher.
 */
package com.cn.cyrinix.xinyongfu.bean

/**
 * Every property is read-only and non-null, so instances are built whole or derived with copy.
 */
data class NewShopInfoData(
	val address: String,
	val businessScope: String,
	val businessTime: String,
	val cScoreAvg: String,
	val clientMobile: String,
	val collect: Int,
	val discount: String,
	val distance: String,
	val frontpic: String,
	val isCooperative: String,
	val myComment: MyComment,
	val myCommentCount: String,
	val shopLat: Double,
	val shopLng: Double,
	val shopName: String,
	val shopPicDetails: List<String>,
	val goodsPics: List<GoodsData>,
	val shopSlideshow: List<String>,
	val voucher: Voucher
)
