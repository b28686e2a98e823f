/*
 * Immutable holder for four strings: linkType, linkUrl, picUrl and title, with value-based
 * equality.
 */
package com.cn.cyrinix.xinyongfu.bean

data class ClassificationData(
        val linkType: String,
        val linkUrl: String,
        val picUrl: String,
        val title: String
)
