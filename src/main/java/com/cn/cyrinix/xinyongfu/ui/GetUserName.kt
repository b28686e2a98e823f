/*
 * Pairs a mobile number with a name as an immutable value.
 */
package com.cn.cyrinix.xinyongfu.ui

data class GetUserName(val mobile: String, val name: String)
