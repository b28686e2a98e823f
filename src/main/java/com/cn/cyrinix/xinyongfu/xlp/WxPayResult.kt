/*
 * Holds a payment result code and its data; toString labels it "a".
 */
package com.cn.cyrinix.xinyongfu.xlp

data class WxPayResult(
        val code: Int,
        val data: Data
) {
    override fun toString(): String = "a(code=$code, data=$data)"
}
