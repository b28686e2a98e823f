/*
 * Bundles a code, a message and a data payload, all kept as plain strings.
 */
package com.cn.cyrinix.xinyongfu.ui

data class ApiResponse(
    val code: String,
    val msg: String,
    val data: String
)
