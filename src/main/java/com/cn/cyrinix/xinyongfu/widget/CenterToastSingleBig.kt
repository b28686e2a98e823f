/*
 * Shows a dialog with a title, content text and one jump button that reports clicks through an
 * onJumpClick listener. Touches outside the dialog don't close it, and pressing the button doesn't
 * close it either. The listener decides what happens and must call dismiss() to close. Setters
 * chain by returning this, and show() skips display when the hosting activity is finishing.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R

@SuppressLint("InflateParams")
class CenterToastSingleBig(val context: Context) {
    private val dialog: Dialog
    private lateinit var mTitle: TextView
    private lateinit var mContent: TextView
    private lateinit var mBtnText: TextView
    /**
     * Being lateinit, this must be set through setOnClickListener before the button is pressed, or
     * the click throws.
     */
    private lateinit var mListener: onJumpClick

    init {
        dialog = Dialog(context, R.style.centerToast)
        dialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(context, R.layout.dialog_centertoastsinglebig, null)
        dialog.setContentView(view)
        mTitle = view.findViewById(R.id.mTvCtBigTitle)
        mContent = view.findViewById(R.id.mTvCtBigContent)
        val rlSubmit = view.findViewById<View>(R.id.mRlCtBigJump)
        // Only the listener runs here; the dialog stays open until dismiss() is called.
        rlSubmit.setOnClickListener { mListener.onJumpClick(this@CenterToastSingleBig) }
        mBtnText = view.findViewById(R.id.mRlCtBigJumpText)
    }

    fun setOnClickListener(listener: onJumpClick): CenterToastSingleBig {
        mListener = listener
        return this
    }



    fun setTitleText(title: String): CenterToastSingleBig {
        mTitle.text = title
        return this
    }

    fun setContentText(content: String): CenterToastSingleBig {
        mContent.text = content
        return this
    }

    fun setBtnText(text: String): CenterToastSingleBig {
        mBtnText.text = text
        return this
    }

    fun show() {
        // The context is cast to AppCompatActivity, and nothing is shown once it is finishing.
        if (context == null || (context as AppCompatActivity).isFinishing) {
            return
        }
        dialog.show()
    }

    /**
     * 关闭dialog
     */
    fun dismiss() {
        dialog.dismiss()
    }
}
