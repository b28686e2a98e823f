/*
 * Holds a response's code and message strings with an untyped data payload.
 */
package com.cn.cyrinix.xinyongfu.ui

data class error (
        val code: String,
        val msg: String,
        val data: Any
)
