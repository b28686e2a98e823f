/*
 * Holds one invited user's creation time, mobile number and identifiers.
 */
package com.cn.cyrinix.xinyongfu.ui

data class UserData(val created: String, val mobile: String, val otherId: String, val userInfoId: String)
