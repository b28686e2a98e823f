/*
 * Holds three string fields as an immutable value with generated equality.
 */
package com.cn.cyrinix.xinyongfu.fragment

data class CardNumData(val dshuo: String, val dpingj: String, val dfkuan: String)
