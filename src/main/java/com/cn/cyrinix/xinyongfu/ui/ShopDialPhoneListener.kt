/*
 * Answers the contact dialog's positive button by opening the dialer with the shop's number filled
 * in. ACTION_DIAL does not place the call itself.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri

internal class ShopDialPhoneListener(private val activity: NewShopInfoActivity):DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        val intent = Intent(Intent.ACTION_DIAL,
            Uri.parse("tel:" + activity.callPhone))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

}
