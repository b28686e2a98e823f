/*
 * Holds one service entry: title, picture URL, link, link type, description.
 */
package com.cn.cyrinix.xinyongfu.adapter

data class ServiceData(val title: String, val picUrl: String, val linkUrl: String, val linkType: String, val picDescribe: String)
