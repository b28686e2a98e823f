/*
 * Immutable pair of strings, cityCode and cityName, compared by value as a data class.
 */
package com.cn.cyrinix.xinyongfu.bean

data class CityData(
        val cityCode: String,
        val cityName: String
)
