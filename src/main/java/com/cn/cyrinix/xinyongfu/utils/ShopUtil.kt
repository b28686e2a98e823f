/*
 * Exposes the user id from MyApplication.getUserId_2 to WebView JavaScript through getShopld.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.webkit.JavascriptInterface

import com.cn.cyrinix.xinyongfu.MyApplication

class ShopUtil {

    @JavascriptInterface
    /*在继承的类下创建供js调用的方法
     *在方法上增加注释，让js能够调用
     * 类似与创建一个函数，进行调用之
     * */
    fun getShopld(): String {
        return MyApplication.getUserId_2()
    }

}
