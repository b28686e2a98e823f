/*
 * Immutable holder of three integer counts and two typed page lists.
 */
package com.cn.cyrinix.xinyongfu.ui

data class ShopInvitationData(
    val mNum: Int,
    val mPage: List<MPage>,
    val oneNum: Int,
    val sPage: List<SPage>,
    val twoNum: Int
)
