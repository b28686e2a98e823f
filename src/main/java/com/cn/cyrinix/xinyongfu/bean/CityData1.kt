/*
 * Holds the same cityCode and cityName string fields as CityData, but as a distinct type.
 */
package com.cn.cyrinix.xinyongfu.bean

data class CityData1(
        val cityCode: String,
        val cityName: String
)
