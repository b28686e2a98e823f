/*
 * Handles the copy dialog's buttons: the first just closes it, and the second builds a share
 * message around the Base64-encoded shop id and passes it to showShare.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.utils.Base64Utils

class ShopCopyDialogListener(private val activity: NewShopInfoActivity):DialogButton2Listener {
    override fun button1(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun button2(dialog: Dialog) {
        dialog.dismiss()

        val encodeString = Base64Utils.encode(activity.shopId.toByteArray())
        val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The encoded id sits between ￥ marks after the bracketed shop name. The text is read back
        // from the clip item, and the clipboard is then overwritten before sharing.
        val clipData = ClipData.newPlainText("xinyongfu", "【"+activity.shopName + "】复制这条信息￥" + encodeString + "￥后打开信用付")
        cmb.setPrimaryClip(clipData)
        val clip = clipData.getItemAt(0)
        val shareString = clip.text.toString()
        cmb.setPrimaryClip(ClipData.newPlainText("xinyongfu", ""))

        activity.showShare(shareString)
    }

}
