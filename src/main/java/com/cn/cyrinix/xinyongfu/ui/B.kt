/*
 * Holds a response's code, message and data as three strings.
 */
package com.cn.cyrinix.xinyongfu.ui

data class B(
    val code: String,
    val msg: String,
    val data: String
)
