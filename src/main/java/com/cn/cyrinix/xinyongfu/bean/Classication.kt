/*
 * Immutable pair of strings, name and url, compared by value as a data class.
 */
package com.cn.cyrinix.xinyongfu.bean

data class Classication(
        val name: String,
        val url: String
)
