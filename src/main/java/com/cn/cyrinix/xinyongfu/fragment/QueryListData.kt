/*
 * Holds one record from the order query list, with amounts, counts and the type code all kept as
 * strings.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class QueryListData(
    val created: String,
    val id: String,
    val newmoney: String,
    val oldmoney: String,
    val transmoney: String,
    val transorderno: String,
    val transprice: String,
    val transuid: String,
    val type: String,
    val updated: String,
    val transnum: String
)
