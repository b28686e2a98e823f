/*
 * Immutable pair of strings, name and code, compared by value as a data class.
 */
package com.cn.cyrinix.xinyongfu.bean

data class CityDatas(
        val name: String,
        val code: String
)
