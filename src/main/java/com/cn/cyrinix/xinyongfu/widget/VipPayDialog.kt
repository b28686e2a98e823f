/*
 * Shows a full-width payment-choice dialog anchored to the bottom as soon as it is constructed,
 * and passes taps on its two pay views to lambdas the caller supplies. Callers chain setWxPayClick
 * and setAliPayClick after construction. Each click listener reads its field when the tap happens,
 * so handlers set after show() still take effect.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.WindowUtil

class VipPayDialog(context: AppCompatActivity, theme: Int) : Dialog(context) {
    /**
     * Defaults to a no-op, so a tap before a handler is set does nothing.
     */
    private var mWxPayClick: () -> Unit = {}
    private var mAliPayClick: () -> Unit = {}

    init {

        window!!.setGravity(Gravity.BOTTOM)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Half of what WindowUtil.getHeight returns for the activity; for example, 1920 gives 960.
        lp.height = WindowUtil.getHeight(context) / 2
        window.attributes = lp

        show()
        val contentView = View.inflate(context, R.layout.dialog_vippaydialog, null);
        setContentView(contentView)
        contentView.findViewById<View>(R.id.mWxPay).setOnClickListener { mWxPayClick() }
        contentView.findViewById<View>(R.id.mAliPay).setOnClickListener { mAliPayClick() }
    }

    fun setWxPayClick(listener: () -> Unit): VipPayDialog {
        this.mWxPayClick = listener
        return this
    }

    fun setAliPayClick(listener: () -> Unit): VipPayDialog {
        this.mAliPayClick = listener
        return this
    }
}
