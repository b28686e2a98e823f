/*
 * Wraps a Dialog with the MyDialog style as a full-width bottom panel half the screen tall,
 * holding two payment options. Taps on mWxPay and mAliPay call the stored handlers, which do
 * nothing until set. Callers chain the setters and then call show. Each setter also dismisses the
 * dialog, so calling one after show closes it.
 */
package com.cn.cyrinix.xinyongfu.vip.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.app.AppCompatActivity

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.WindowUtil

class VipPayDialog(val activity: AppCompatActivity) {

    private val dialog = Dialog(activity, R.style.MyDialog)
    private val contentView: View

    init {
        // The window is asserted non-null, so construction throws if the dialog has no window.
        val window: Window = dialog.window!!
        window.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        // If WindowUtil.getHeight returns 1999, the height is 999, because integer division drops
        // the remainder.
        attributes.height =
            WindowUtil.getHeight(activity) / 2
        window.attributes = attributes
        contentView = View.inflate(activity, R.layout.dialog_vippaydialog, null)
        dialog.setContentView(contentView)
        // initView must run after contentView is inflated, since it looks up the buttons inside
        // it.
        initView()
    }


    private var mWxPayClick: () -> Unit = {}
    /**
     * Unlike the Wx handler, this handler receives the dialog instance itself.
     */
    private var mAliPayClick: (dialog: VipPayDialog) -> Unit = {}

    private fun initView() {
        contentView.findViewById<View>(R.id.mWxPay).setOnClickListener {
            mWxPayClick()

        }
        contentView.findViewById<View>(R.id.mAliPay).setOnClickListener {
            mAliPayClick(this)
        }
    }


    fun setWxPayClick(listener: () -> Unit): VipPayDialog {

        this.mWxPayClick = listener
        dismiss()
        return this
    }

    fun setAliPayClick(listener: (dialog: VipPayDialog) -> Unit): VipPayDialog {
        this.mAliPayClick = listener
        dismiss()
        return this
    }


    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }


}
