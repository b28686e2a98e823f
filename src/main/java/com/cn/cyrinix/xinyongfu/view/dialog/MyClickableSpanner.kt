/*
 * Clickable text span that underlines its text and, when tapped, opens LookNegotiateActivity from
 * the given context.
 */
package com.cn.cyrinix.xinyongfu.view.dialog

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cn.cyrinix.xinyongfu.ui.LookNegotiateActivity

class MyClickableSpanner(private val mContext: Context) : ClickableSpan() {
    /**
     * 此函数主要用来设置部分文本的状态
     */
    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the text colour is left as it is and only the underline is
        // added.
        ds.isUnderlineText = true //设置下划线
    }

    override fun onClick(widget: View) {
        mContext.startActivity(Intent(mContext, LookNegotiateActivity::class.java))
    }
}
