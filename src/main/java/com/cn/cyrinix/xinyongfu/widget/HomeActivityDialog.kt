/*
 * Wraps a Dialog holding the red-bag layout, whose close button dismisses it. setText writes a
 * message with the amount coloured and returns this, so setText(...).show() chains.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.cn.cyrinix.xinyongfu.R

class HomeActivityDialog(val context: Context) {

    private val contentView: View

    private val dialog = Dialog(context, R.style.MyDialog2)

    private val text: TextView


    init {
        contentView = View.inflate(context, R.layout.dialog_activityredbag, null)
        dialog.setContentView(contentView)
        contentView.findViewById<View>(R.id.mBtnClose).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        dialog.dismiss()
                    }
                })
        text = contentView.findViewById<View>(R.id.mActivityMoney) as TextView


    }

    fun setText(money: String): HomeActivityDialog {
        val text2 = "您的" + money + "元助力红包已放入"

        val string = SpannableString(text2)
        // The span starts at 2, after the two-character prefix, and covers only money; for "8.8"
        // it spans indices 2 to 5.
        string.setSpan(ForegroundColorSpan(Color.parseColor("#F94C21")), 2, 2 + money.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text.text = string
        return this
    }

    fun show() {
        // Guard keeps a second show() from showing the dialog again.
        if (!dialog.isShowing)
            dialog.show()
    }
}
