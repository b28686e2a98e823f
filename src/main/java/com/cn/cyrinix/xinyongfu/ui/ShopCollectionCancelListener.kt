/*
 * Handles the confirm-uncollect dialog: the first button toggles the shop's collected state and
 * then closes the dialog, while the second only closes it.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog

import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener

class ShopCollectionCancelListener(private val activity: NewShopInfoActivity):DialogButton2Listener {
    override fun button1(dialog: Dialog?) {
        activity.changeState()
        dialog!!.dismiss()
    }

    override fun button2(dialog: Dialog?) {
        dialog!!.dismiss()
    }

}
