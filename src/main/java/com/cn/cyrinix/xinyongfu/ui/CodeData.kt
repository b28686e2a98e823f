/*
 * Holds a parsed server reply: a message and two code strings.
 */
package com.cn.cyrinix.xinyongfu.ui

data class CodeData (
    val msg: String,
    val code: String,
    val bcode: String
)
