/*
 * Groups a list of banner entries together with one keyword string.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BannerListData(
    val list: List<BannerData>,
    val keyWord: String
)
