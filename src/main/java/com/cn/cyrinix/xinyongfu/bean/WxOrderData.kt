/*
 * Immutable wrapper around a single String field, orderno, with no other data.
 */
package com.cn.cyrinix.xinyongfu.bean

data class WxOrderData (
    val orderno: String
)
