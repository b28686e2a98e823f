/*
 * Wraps a Baidu LocationClient to take a location fix and pass it to a callback as four strings:
 * latitude, longitude, area code and district. The client is configured once at construction.
 * startLocation stores the latest callback, registers one listener on its first call only, and
 * then starts the client. The listener stops the client after the first result it receives, so
 * each start ends after one delivered report.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import android.util.Log
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

class BaiduLocationUtil(context: Context) {

    private val mLocationClient: LocationClient = LocationClient(context.applicationContext)
    private var onLocationFinish: (String, String, String, String) -> Unit = { _, _, _, _ -> }
    /**
     * Keeps repeated startLocation calls from adding more listeners; the one listener reads
     * onLocationFinish when a result arrives, so it always calls the most recent callback.
     */
    private var listenerRegistered = false

    init {
        mLocationClient.setLocOption(getOption())
    }

    private fun getOption(): LocationClientOption {
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.coorType = "bd09ll"
        // Asks for a fix every 1000 ms, but the listener stops the client once the first result
        // arrives.
        option.scanSpan = 1000
        option.setOpenGps(true) // 可选，设置是否使用gps，默认是false
        option.setLocationNotify(true) // 可选，设置是否当gps有效时按照1S/1次频率输出GPS结果，默认false
        option.isIgnoreKillProcess = false // 可选，定位SDK内部是一个service，并放到了独立进程。
        option.isIgnoreCacheException = false // 可选，设置是否收集Crash信息，默认收集，即参数为false
        option.wifiCacheTimeOut = 5 * 60 * 1000 // 可选，wifi缓存超时时间
        option.setIsNeedAddress(true) //可选，设置是否需要地址信息，默认不需要
        option.setIsNeedLocationDescribe(true) //可选，设置是否需要地址描述
        option.setNeedDeviceDirect(true) // 可选，设置是否需要设备方向
        option.setIsNeedAltitude(true) // 可选，设置是否需要海拔信息
        option.setEnableSimulateGps(false) // 可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
        return option
    }

    fun startLocation(listener: (String, String, String, String) -> Unit) {
        onLocationFinish = listener
        if (!listenerRegistered) mLocationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                val latitude = location.latitude
                val longitude = location.longitude
                val locationType = location.locType
                Log.e("sbfyhsefsefse", location.addrStr + "," + location.city + "," + location.direction)
                // When the result carries no area code, the fixed code "140411" is reported
                // instead; the district is passed as given in both branches.
                if (location.adCode == null) {
                    onLocationFinish(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        "140411",
                        location.district
                    )
                } else {
                    onLocationFinish(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        location.adCode,
                        location.district
                    )
                }
                mLocationClient.stop()
            }
        })
        listenerRegistered = true
        mLocationClient.start()
    }
}
