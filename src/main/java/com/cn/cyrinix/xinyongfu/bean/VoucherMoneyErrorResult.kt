/*
 * Carries only a string flag and a message, with no data payload.
 */
package com.cn.cyrinix.xinyongfu.bean

data class VoucherMoneyErrorResult(val flag: String, val msg: String)
