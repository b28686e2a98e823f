/*
 * Reports whether WeChat is installed. The SDK's own check runs first; only when it says no are
 * the installed packages scanned for com.tencent.mm, and false comes back only when both checks
 * fail.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import android.content.pm.PackageInfo
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object CheckWxUtil {
    @JvmStatic
    fun checkWx(context: Context): Boolean {
        val api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER")
        if (api.isWXAppInstalled) {
            return true
        } else {
            //SDK 未检测到时，再查找已安装的包
            val packages: List<PackageInfo>? = context.packageManager.getInstalledPackages(0)
            packages?.forEach {
                if (it.packageName == "com.tencent.mm"){
                    return true
                }
            }
        }
        return false
    }
}
