/*
 * Asks the server to award points for an action. login, share and guangjie each pass a fixed acl
 * value to integral, which sends the request to /b2c/point/getpoint through NetUtil.get with an
 * empty callback, so the response is not used.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.app.Activity
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import java.util.TreeMap

object GetIntegral {

    /**
     * 登录
     */
    fun login(activity: Activity){
        integral(activity,"login")
    }

    /**
     * 分享
     */
    fun share(activity:Activity,shareType:String){
        integral(activity,"shareapp",shareType)
    }

    /**
     * 逛街
     */
    fun guangjie(activity: Activity){
        integral(activity,"guangjie")
    }

    /**
     * 获取积分
     */
    fun integral(activity: Activity,type:String,shareType:String = "") {
        var params = TreeMap<String,String>()
        params.put("acl", type)
        // sharetype is sent only with acl shareapp; for other types shareType is ignored.
        if (type == "shareapp"){
            params.put("sharetype", shareType)
        }

        NetUtil.get(UrlTestBean.TestUrl + "/b2c/point/getpoint", activity, params, Any::class.java, {
            //点数添加完了没反应
        })
    }
}
