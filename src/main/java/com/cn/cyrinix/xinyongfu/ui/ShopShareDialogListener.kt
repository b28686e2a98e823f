/*
 * Handles a share dialog for NewShopInfoActivity. The first button only dismisses. The second puts
 * a share sentence on the clipboard, carrying the shop name and the Base64Utils-encoded shop id
 * between ￥ marks, reads it back, and passes that text to showShare.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener
import com.cn.cyrinix.xinyongfu.utils.Base64Utils

class ShopShareDialogListener ( private val activity: NewShopInfoActivity): DialogButton2Listener {
    override fun button1(dialog: Dialog) {
        dialog.dismiss()
    }

    override fun button2(dialog: Dialog) {
        dialog.dismiss()
        // Kotlin's toByteArray encodes the id as UTF-8 before it is passed to Base64Utils.
        val shopId = Base64Utils.encode(activity.shopId.toByteArray())
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText("xinyongfu", "【${activity.shopName}】复制这条信息￥${shopId}￥后打开信用付")
        cm.setPrimaryClip(mClipData)
        val text = mClipData.getItemAt(0).text
        // the clipboard is emptied again once the share text has been read back
        val newClipData = ClipData.newPlainText("xinyongfu", "")
        cm.setPrimaryClip(newClipData)
        activity.showShare(text.toString())
    }
}
