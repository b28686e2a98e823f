/*
 * Bundles two Boolean flags with data, message and status strings, all non-null.
 */
package com.cn.cyrinix.xinyongfu.bean

data class Result(val isError: Boolean,
val data: String,
val isOk: Boolean,
val message: String,
val status: String)
