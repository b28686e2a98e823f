/*
 * Immutable payment request whose fields are all non-null strings except paytype, a nested
 * PayInfo; as a data class it compares by value and supports copy.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

data class WXPayInfo(
        val appid: String,
        val body: String,
        val cusid: String,
        val notify_url: String,
        val paytype: PayInfo,
        val randomstr: String,
        val remark: String,
        val reqsn: String,
        val sign: String,
        val signtype: String,
        val trxamt: String,
        val validtime: String,
        val version: String
)
