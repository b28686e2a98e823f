/*
 * String parameters for a payment request; package is backquoted because it is a Kotlin keyword.
 */
package com.cn.cyrinix.xinyongfu.xlp

data class Data(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String
)
