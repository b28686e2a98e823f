/*
 * Wraps a themed Dialog instead of extending it and exposes chainable setters that fill text views
 * in the inflated layout and set the two button callbacks. Both callbacks receive this wrapper, so
 * a handler can dismiss it. The left button dismisses before calling its handler, while the right
 * one leaves dismissal to its handler. show and dismiss check isShowing, so repeated calls do
 * nothing.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R

class SelectDialog(val context: Context) {
    private var onRightClickListener: (SelectDialog) -> Unit = {}
    private var onLeftClickListener: (SelectDialog) -> Unit = {}

    private val dialog: Dialog = Dialog(context, R.style.MyDialog)
    private val contentView: View = View.inflate(context, R.layout.dialog_select, null)

    init {
        dialog.setContentView(contentView)
        // Nothing is dismissed here; the right handler must call dismiss itself if the dialog
        // should close.
        contentView.findViewById<View>(R.id.mRightText).setOnClickListener {
            this.onRightClickListener(this)
        }

        contentView.findViewById<View>(R.id.mLeftText).setOnClickListener {
            dismiss()
            this.onLeftClickListener(this)
        }
    }


    fun setOnclickListener(listener: (SelectDialog) -> Unit): SelectDialog {
        this.onRightClickListener = listener
        return this
    }

    fun setOnLeftclickListener(listener: (SelectDialog) -> Unit): SelectDialog {
        this.onLeftClickListener = listener
        return this
    }


    fun setContentText(text: String): SelectDialog {
        contentView.findViewById<TextView>(R.id.mContentText).text = text
        return this
    }

    /**
     * False blocks cancelling by the back key or by an outside touch.
     */
    fun cancelAble(b: Boolean): SelectDialog {
        this.dialog.setCancelable(b)
        return this
    }

    fun setLeftText(text: String): SelectDialog {
        contentView.findViewById<TextView>(R.id.mLeftTextTv).text = text
        return this
    }

    fun setRightText(text: String): SelectDialog {
        contentView.findViewById<TextView>(R.id.mRightTextTv).text = text
        return this
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
}
