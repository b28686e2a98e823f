/*
 * Pairs an error flag with a string payload, both read-only.
 */
package com.cn.cyrinix.xinyongfu.bean

data class WxPayData(val isError:Boolean,
                     val data:String)
