/*
 * Shows a dialog with one button and a content area whose body can be replaced by any layout.
 * Pressing the button runs the listener lambda and then always closes the dialog, so callers don't
 * dismiss it themselves. The setters chain by returning this, and show() refuses to display once
 * the hosting activity is finishing.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R

class CenterToastSingle(val context: Context) {
    private val dialog: Dialog
    private lateinit var mContent: TextView
    private lateinit var mContentLl: LinearLayout
    private lateinit var mBtnText: TextView


    init {
        dialog = Dialog(context, R.style.centerToast)
        val view = View.inflate(context, R.layout.dialog_centertoastsinglesmall, null)
        dialog.setContentView(view)
        mContent = view.findViewById(R.id.mRvCenterToastSingleContent)
        mContentLl = view.findViewById(R.id.mContent)
        val rlSubmit = view.findViewById<View>(R.id.mRvCenterToastSingleSubmit)
        rlSubmit.setOnClickListener {
            // The listener is read when clicked, so setOnClick may be called after construction;
            // it runs before dismiss(), while the dialog is still visible.
            listener(this)
            dismiss()
        }
        mBtnText = view.findViewById(R.id.mRvCenterToastSingleSubmitText)
    }

    fun setOnClick(view: (CenterToastSingle) -> Unit): CenterToastSingle {
        this.listener = view
        return this
    }

    /**
     * This no-op default lets the button close the dialog even when no callback was set.
     */
    var listener: (CenterToastSingle) -> Unit = {}

    fun setCancelable(b: Boolean): CenterToastSingle {
        dialog.setCancelable(b)
        return this
    }

    fun setLayoutId(layoutId: Int): CenterToastSingle {
        val view = View.inflate(context, layoutId, null)
        // The container is cleared first, so repeated calls leave only the latest layout instead
        // of stacking them.
        mContentLl.removeAllViews()
        mContentLl.addView(view)
        return this
    }

    /**
     * 关闭dialog
     */
    fun dismiss() {
        dialog.dismiss()
    }

    fun setContentText(content: String): CenterToastSingle {
        mContent.text = content
        return this
    }


    fun setBtnText(text: String): CenterToastSingle {
        mBtnText.text = text
        return this
    }

    fun show() {
        // The context is cast to AppCompatActivity, and a finishing activity gets no dialog.
        if (context == null || (context as AppCompatActivity).isFinishing) {
            return
        }
        dialog.show()
    }
}
