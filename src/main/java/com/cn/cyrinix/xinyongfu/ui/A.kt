/*
 * Holds three strings, code, msg and data, with value equality and copy().
 */
package com.cn.cyrinix.xinyongfu.ui

data class A(val code: String, val msg: String, val data: String)
