/*
 * Handles a confirm dialog for NewShopInfoActivity: the first button calls changeState and
 * dismisses, and the second only dismisses. Both throw if the dialog is null.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener

class ShopCollectionCancelDialogListener (private val activity: NewShopInfoActivity): DialogButton2Listener {

    override fun button1(dialog: Dialog?) {
        activity.changeState()
        dialog!!.dismiss()
    }

    override fun button2(dialog: Dialog?) {
        dialog!!.dismiss()
    }
}
