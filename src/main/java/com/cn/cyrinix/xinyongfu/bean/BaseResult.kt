/*
 * Pairs a WxPayInfo payload with an integer result code.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BaseResult(val data: WxPayInfo,
                  val code: Int)
