/*
 * Response wrapper whose flag, payload and message are all plain strings.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BaseRepString(val flag: String, val data: String, val msg: String)
