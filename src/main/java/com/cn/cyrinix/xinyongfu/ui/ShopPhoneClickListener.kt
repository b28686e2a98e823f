/*
 * Shows a contact dialog with the shop's phone number, whose positive button dials through
 * ShopDialPhoneListener. The shop_tel event is logged when the dialog opens, not when the user
 * dials.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.view.View

import androidx.appcompat.app.AlertDialog

import com.umeng.analytics.MobclickAgent

internal class ShopPhoneClickListener(private val activity: NewShopInfoActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        val dlog = AlertDialog.Builder(activity).create()
        dlog.setTitle("联系商家")
        dlog.setCanceledOnTouchOutside(true)
        dlog.setMessage(activity.callPhone)
        dlog.setButton(AlertDialog.BUTTON_POSITIVE,"拨打",
            ShopDialPhoneListener(activity))
        dlog.show()

        MobclickAgent.onEvent(activity, "shop_tel")
    }

}
