/*
 * Callback for passing a city code and a city name to whoever implements it.
 */
package com.cn.cyrinix.xinyongfu.fragment

//接口回调
interface MyListener {
    fun sendData(cityCode: String , cityName : String)
}
