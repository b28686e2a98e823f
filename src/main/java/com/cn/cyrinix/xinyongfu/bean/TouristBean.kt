package com.cn.cyrinix.xinyongfu.bean

/**
 * 游客
 */
data class TouristBean(var tourist: Boolean =false)
