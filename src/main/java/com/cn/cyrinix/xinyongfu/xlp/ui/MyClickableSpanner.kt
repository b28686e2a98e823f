/*
 * A clickable span, drawn underlined, that opens LoadH5Activity when tapped. It passes the URL and
 * title given at construction as the "loadUrl" and "titleText" extras.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cn.cyrinix.xinyongfu.ui.LoadH5Activity

class MyClickableSpanner(private val mContext: Context, private val mJumpUrl: String, private val mTitleText: String) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        val intent = Intent(mContext, LoadH5Activity::class.java)
        intent.putExtra("loadUrl", mJumpUrl)
        intent.putExtra("titleText", mTitleText)
        mContext.startActivity(intent)
    }
}
