/*
 * Carries one comment record as an immutable data class whose ten fields, including updateTime and
 * the URL fields, are all strings.
 */
package com.cn.cyrinix.xinyongfu.bean

data class MyComment(
    val cScore: String,
    val commentId: String,
    val fUrl: String,
    val faceUrl: String,
    val mobile: String,
    val name: String,
    val sUrl: String,
    val tUrl: String,
    val updateTime: String,
    val wContent: String
)
