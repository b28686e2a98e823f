/*
 * Holds one banner entry: an image URL, a link URL and its link type.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BannerData(
    val picUrl: String,
    val linkUrl: String,
    val linkType: String
)
