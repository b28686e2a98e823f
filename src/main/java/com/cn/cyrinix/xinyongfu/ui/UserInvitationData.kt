/*
 * Bundles a list of UserData in mPage with integers mNum, oneNum, twoNum.
 */
package com.cn.cyrinix.xinyongfu.ui

data class UserInvitationData(val mNum: Int, val mPage: MutableList<UserData>, val oneNum: Int, val twoNum: Int)
