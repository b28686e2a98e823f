/*
 * Wraps a single shareUrl string in a data class with value equality.
 */
package com.cn.cyrinix.xinyongfu.ui

public data class ActivityData1(val shareUrl: String)
