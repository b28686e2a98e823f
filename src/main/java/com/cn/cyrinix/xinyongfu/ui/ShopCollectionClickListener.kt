/*
 * Routes taps on the collect control. Tourists are sent to LogActivity. Other users get the event
 * logged, then either a confirmation dialog before uncollecting or an immediate changeState when
 * the shop is not yet collected.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.view.View

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.umeng.analytics.MobclickAgent

internal class ShopCollectionClickListener(private val activity: NewShopInfoActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        if(MyApplication.getInstance().isTourist){
            activity.startActivity(Intent(activity,LogActivity::class.java))
        }else{
            MobclickAgent.onEvent(activity, "shop_collection")
            if (activity.isLike) {
                DialogUtils.canleShoucang(activity,ShopCollectionCancelListener(activity))
            } else {
                activity.changeState()
            }
        }
    }

}
