/*
 * Wraps a Dialog built from the MyDialog style and the dialog_message layout, which has a close
 * control that dismisses it and a text view for the message.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.cn.cyrinix.xinyongfu.R

class MessageDialog(val context: Context) {
    private val dialog: Dialog = Dialog(context, R.style.MyDialog)
    private val contentView: View = View.inflate(context, R.layout.dialog_message, null)

    init {
        dialog.setContentView(contentView)
        contentView.findViewById<View>(R.id.mDialogClose).setOnClickListener { dialog.dismiss() }
    }

    /**
     * Returns this, so a call can be chained into show().
     */
    fun setText(text: String): MessageDialog {
        contentView.findViewById<TextView>(R.id.mContentText).text = text
        return this
    }

    /**
     * Calling show() while the dialog is already showing does nothing.
     */
    fun show() {
        if (!dialog.isShowing)
            dialog.show()
    }

}
