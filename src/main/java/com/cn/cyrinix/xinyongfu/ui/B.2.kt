package com.cn.cyrinix.xinyongfu.ui

/**
 * Holds three non-null strings; data class supplies equals, hashCode and copy.
 */
data class B(val code:String,val msg:String,val data:String) {
}
