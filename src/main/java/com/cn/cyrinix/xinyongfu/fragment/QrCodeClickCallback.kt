/*
 * Bubble click handler that opens the QR code screen for signed-in users, while tourists get the
 * fragment's tourist prompt instead.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.ui.QRcodeActivity
import com.cn.cyrinix.xinyongfu.widget.bubble.BubbleDialog

class QrCodeClickCallback(private val fragment: NewHomeFragment) : Function1<BubbleDialog, Unit> {

    override fun invoke(it: BubbleDialog) {
        // Returns before dismiss, so for tourists the bubble stays open.
        if (MyApplication.getInstance().isTourist) {
            fragment.showTourist()
            return
        }
        fragment.startActivity(Intent(fragment.context, QRcodeActivity::class.java))
        it.dismiss()
    }
}
