/*
 * Wraps a single message string as an immutable value.
 */
package com.cn.cyrinix.xinyongfu.bean

data class OutBean(
    val msg: String
)
