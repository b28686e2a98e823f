/*
 * Holds four non-null strings for a payment target; WXPayInfo nests this type as its paytype
 * field.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

data class PayInfo(
        val appid: String,
        val gh_id: String,
        val path: String,
        val payUrl: String
)
