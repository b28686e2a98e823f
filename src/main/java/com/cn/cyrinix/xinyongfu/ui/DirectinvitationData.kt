/*
 * Holds a single integer position as an immutable value.
 */
package com.cn.cyrinix.xinyongfu.ui

data class DirectinvitationData(val position:Int)
