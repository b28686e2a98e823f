/*
 * Holds coordinates and city fields as strings; equality compares all four.
 */
package com.cn.cyrinix.xinyongfu.bean

data class LocationData(
    val lat: String,
    val lng: String,
    val cityCode: String,
    val cityName: String,
)
