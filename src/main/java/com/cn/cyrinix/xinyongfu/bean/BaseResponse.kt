/*
 * Generic wrapper that pairs a string flag and a message with a typed payload.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BaseResponse<T>(val flag: String, val msg: String, val data: T)
