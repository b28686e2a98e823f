/*
 * A single shared callback that, for HTTP 200 responses only, parses the body into a
 * ShopInnerElseInfosBean with Gson. Other status codes are ignored.
 */
package com.cn.cyrinix.xinyongfu.ui

import com.cn.cyrinix.xinyongfu.bean.ShopInnerElseInfosBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.google.gson.Gson

import okhttp3.Response

internal object ShopElseInfosListener : RequestResultListener {
    override fun onSuccess(result: String?, id: Int, response: Response) {
        if (response.code() == 200) {
            val bean = Gson().fromJson<ShopInnerElseInfosBean>(
                result,
                ShopInnerElseInfosBean::class.java
            )

        }
    }

}
