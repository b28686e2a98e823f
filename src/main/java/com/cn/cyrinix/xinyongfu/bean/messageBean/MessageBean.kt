/*
 * Read-only wrapper whose only field is a single message string.
 */
package com.cn.cyrinix.xinyongfu.bean.messageBean

data class MessageBean(val msg: String)
