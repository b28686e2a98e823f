/*
 * Collects device and app details into a key-sorted string map held by one shared instance. The
 * first call to info fills the map from DeviceUtil and stores it as JSON in ACache under
 * "devicesInfo". Later calls return the same map object.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.TreeMap

class DevicesInfo private constructor() {

    /**
     * Callers get this same map object back, so any change they make to it is seen by every later
     * caller.
     */
    var header = TreeMap<String, String>()

    fun info(tag: Context): TreeMap<String, String> {
        if (header == null) {
            header = TreeMap<String, String>()
            val jsonX = ACache.get(tag).getAsString("devicesInfo")
            if (jsonX != null) {
                val type = object : TypeToken<TreeMap<String, String>>() {

                }.type
                val gson = Gson()
                header = gson.fromJson<TreeMap<String, String>>(jsonX, type)
                return header
            }

        }
        // A non-empty map was already filled, so the DeviceUtil lookups and the cache write are
        // skipped.
        if (!header.isEmpty()) {
            return header
        }
        header.put("iiod", "0")
        header.put("d_brand", DeviceUtil.getd_Brand(tag))
        header.put("d_platform", DeviceUtil.getChannel(tag))
        header.put("d_model", DeviceUtil.getd_Model())
        header.put("dpi", DeviceUtil.getDpi(tag))
        header.put("resolution", DeviceUtil.getResolution(tag))
        header.put("v_code", DeviceUtil.getVersionCode(tag))
        header.put("v_name", DeviceUtil.getVersionName(tag))
        header.put("nc", DeviceUtil.getPhoneType(tag))
        header.put("d_code", DeviceUtil.getDeviceCode(tag))
        header.put("language", "java")
        ACache.get(tag).put("devicesInfo", Gson().toJson(header))
        return header
    }

    companion object {

        val instance = DevicesInfo()
    }
}
