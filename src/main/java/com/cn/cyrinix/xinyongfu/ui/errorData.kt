/*
 * Same fields as error: code and message strings plus an untyped payload.
 */
package com.cn.cyrinix.xinyongfu.ui

data class errorData(
        val code: String,
        val msg: String,
        val data: Any
)
