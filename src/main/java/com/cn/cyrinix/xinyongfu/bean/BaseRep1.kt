/*
 * Wraps an integer code, a message and a typed payload, plus an untyped second payload.
 */
package com.cn.cyrinix.xinyongfu.bean

data class BaseRep1<T>(val code: Int, val message: String, val data: T,val data2:Any)
