/*
 * Holds the fields of one notice item, each kept as a string.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class NoticeData(
    val titleImg: String,
    val curl: String,
    val typeName: String,
    val titleImg2: String,
    val id: String,
    val title: String,
    val type: String,
    val content: String,
    val status: String)
