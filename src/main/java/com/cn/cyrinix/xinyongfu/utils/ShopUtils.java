/*
 * Exposes getShopId to WebView JavaScript; each call logs a line and returns
 * MyApplication.getUserId_2().
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.cn.cyrinix.xinyongfu.MyApplication;

public class ShopUtils {

    @JavascriptInterface
    public String getShopId() {
        // 供网页 JS 调用，返回当前用户 id
        Log.e("ufhseiuhfiwefwe", "调用成功");
            return MyApplication.getUserId_2();
    }


}
