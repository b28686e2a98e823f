/*
 * Generic wrapper that pairs an integer code and a message with a typed payload.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BaseRep<T>(val code: Int, val message: String, val data: T)
