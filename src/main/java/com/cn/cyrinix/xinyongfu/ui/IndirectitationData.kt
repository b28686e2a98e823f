/*
 * Immutable value holding one integer position; equality and hashing compare only that position.
 */
package com.cn.cyrinix.xinyongfu.ui

data class IndirectitationData(val position: Int)
