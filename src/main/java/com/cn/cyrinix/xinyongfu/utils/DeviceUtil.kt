/*
 * Gathers device and app details as strings for callers to report. Package-manager lookups fall
 * back to "0" when the package can't be found. The device id is fetched from DeviceIDUtils once
 * and then served from the devideId cache.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.cn.cyrinix.xinyongfu.screenHeight
import com.cn.cyrinix.xinyongfu.screenWidth

object DeviceUtil{
    /**
     * Null until getDeviceCode fills it, since it is a public var that any caller can also set.
     */
    var devideId:String? = null

    /**
     * 品牌
     */
    fun getd_Brand(context: Context):String{
        return RxDeviceTool.getBuildMANUFACTURER()
    }

    /**
     * 渠道
     */
    fun getChannel(context: Context):String{
        // The channel comes from the manifest meta-data key UMENG_CHANNEL. "0" is kept when the
        // lookup fails and is put back when the value is empty.
        var channel = "0"
        try {
            var info =context.packageManager.getApplicationInfo(context.packageName,
                PackageManager.GET_META_DATA);
            channel = info.metaData.get("UMENG_CHANNEL")!!.toString()
            if (channel.isEmpty()){
                channel = "0"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return channel
    }

    /**
     * 型号
     */
    fun getd_Model():String{
        return android.os.Build.MODEL
    }

    /**
     * 密度
     */
    fun getDpi(context: Context):String{
        return RxDeviceTool.getScreenDensity(context).toString()
    }

    /**
     * 分辨率
     */
    fun getResolution(context: Context):String{
        // Gives width and height joined by " * ", e.g. "1080 * 1920".
        return context.screenWidth().toString() + " * " +  context.screenHeight().toString()
    }

    /**
     * app版本号
     */
    fun getVersionCode(context: Context):String {
        val manager = context.packageManager;

        var versionCode = "0"
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            versionCode = info.versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return versionCode

    }

    /**
     * app版本名
     */
    fun getVersionName(context: Context):String{
        val manager = context.packageManager
        var name = "0"
        // The try expression yields the version name, or "0" when the package lookup fails.
        name = try {
            val info = manager.getPackageInfo(context.packageName, 0)
            info.versionName.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "0"
        }
        return name
    }

    fun getDeviceCode(context: Context): String {
        if (devideId == null){
            devideId = DeviceIDUtils.deviceID(context)
        }
        // devideId is a mutable property, so Kotlin can't treat it as non-null after the check
        // above; the elvis supplies a fresh id if it reads null.
        var  code : String =  devideId ?: DeviceIDUtils.deviceID(context)
        return  code
    }
    
    fun getPhoneType(context: Context): String {
        var phoneType = "0"//TODO 机型？
        return phoneType
    }

}
