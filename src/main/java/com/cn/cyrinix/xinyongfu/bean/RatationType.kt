/*
 * Wraps a single non-null type string; instances compare by value.
 */
package com.cn.cyrinix.xinyongfu.bean

data class RatationType(val type:String)
