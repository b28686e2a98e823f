/*
 * One list entry; every field is a read-only String except icon.
 */
package com.cn.cyrinix.xinyongfu.bean

data class IntegralItem(
    val reward: String,
    val summary: String,
    val score: String,
    val tcount: String,
    val created: String,
    val tname: String,
    val acl: String,
    val id: String,
    val hasCount: String,
    val updated: String,
    val islimit: String,
    val status: String,
    var icon: Int,
    val isFinish: String
)
