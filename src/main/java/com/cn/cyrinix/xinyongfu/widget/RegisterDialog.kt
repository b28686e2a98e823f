/*
 * Builds a non-cancelable agreement dialog from a layout whose three text views get styling at
 * fixed character offsets. The first two texts get bold underlined ranges, and the third gets two
 * blue link ranges backed by private URLSpan subclasses whose clicks open LookNegotiateActivity
 * with different loadType extras. The agree button only dismisses, while the disagree button
 * dismisses and then runs the callback from setClick.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.ui.LookNegotiateActivity

class RegisterDialog(
    val mContext: Context,
    theme: Int
) : Dialog(mContext, theme) {
    private var click: () -> Unit = {}

    init {
        val inflate = View.inflate(mContext, R.layout.dialog_register, null)
        // Back and outside touches cannot close it, so one of the two buttons is the only way out.
        setCancelable(false)
        val tv1 = inflate.findViewById<TextView>(R.id.mRegisterDialogText1)
        val text1 = tv1.text
        val text1Str = SpannableString(text1)
        // The offsets are fixed, so the layout string must be at least 120 characters long or
        // setSpan throws IndexOutOfBoundsException; the same holds for 188 and 35 below.
        text1Str.setSpan(UnderlineSpan(),47, 120,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text1Str.setSpan(StyleSpan(Typeface.BOLD),47,120,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tv1.text =text1Str

        val tv2 = inflate.findViewById<TextView>(R.id.mRegisterDialogText2)
        val text2 = tv2.text
        val text2Str = SpannableString(text2)
        text2Str.setSpan(UnderlineSpan(),0, 188,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text2Str.setSpan(StyleSpan(Typeface.BOLD),0,188,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        tv2.text =text2Str

        val tv3 = inflate.findViewById<TextView>(R.id.mRegisterDialogText3)
        val text3 = tv3.text
        val text3str = SpannableString(text3)
        text3str.setSpan(UnderlineSpan(), 14, 25,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // The two link ranges, 14 to 25 and 26 to 35, leave character 25 unstyled between them.
        text3str.setSpan(UnderlineSpan(), 26, 35,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        text3str.setSpan(ForegroundColorSpan(Color.parseColor("#4893e1")), 14, 25,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text3str.setSpan(ForegroundColorSpan(Color.parseColor("#4893e1")), 26, 35,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        // Each range gets its own span class so that a tap on it starts the activity with its own
        // loadType.
        text3str.setSpan(NoUnderLineSpan("", mContext, "1"), 14, 25,Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        text3str.setSpan(NoUnderLineSpan1("", mContext, "1"), 26, 35,Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        tv3.text =text3str
        // Without LinkMovementMethod the text view would not pass taps on to the spans' onClick.
        tv3.movementMethod = LinkMovementMethod.getInstance()
        val mAgree = inflate.findViewById<View>(R.id.mAgree)
        mAgree.clickView {
            dismiss()

        }
        val mNoAgree = inflate.findViewById<View>(R.id.mNoAgree)
        mNoAgree.clickView {
            // Dismissing first means the callback runs with the dialog already closing.
            dismiss()
            click()
        }
        setContentView(inflate)
    }

    fun setClick(click: () -> Unit): RegisterDialog {
        this.click = click
        return this
    }

    private class NoUnderLineSpan(
        src: String,
        private val mContext: Context,
        private val type: String
    ) : URLSpan(src) {

        /**
         * super applies the default link style; the colour is then set to the same blue as the
         * ForegroundColorSpan and the underline is turned off.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#4893e1")
            ds.isUnderlineText = false
        }

        /**
         * Overridden so a tap never opens the span's URL; it starts LookNegotiateActivity with
         * loadType "2" instead.
         */
        override fun onClick(widget: View) {
            mContext.startActivity(Intent(mContext,LookNegotiateActivity::class.java).apply { this@apply.putExtra("loadType","2") })
        }

    }
    private class NoUnderLineSpan1(
        src: String,
        private val mContext: Context,
        private val type: String
    ) : URLSpan(src) {

        /**
         * Same styling as NoUnderLineSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = Color.parseColor("#4893e1")
            ds.isUnderlineText = false
        }

        /**
         * Starts the same activity as NoUnderLineSpan, but with loadType "1".
         */
        override fun onClick(widget: View) {
            mContext.startActivity(Intent(mContext,LookNegotiateActivity::class.java).apply { this@apply.putExtra("loadType","1") })
        }

    }

}
