/*
 * Wraps a Dialog with a title, content text, a submit button and a cancel button, configured
 * through chained setters that each return the same instance. The constructor inflates the layout,
 * turns off closing on an outside touch, and wires both buttons once. After that, the setters only
 * change the views or swap the callback lambdas, so they can be called in any order before or
 * after show(). Submit runs its lambda and leaves the dialog open, while cancel runs its lambda
 * and then dismisses.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R

@SuppressLint("InflateParams")
class CenterToast(val context: Context) {
    private val dialog: Dialog
    private val mSubmit: RelativeLayout
    private val mCancel: RelativeLayout
    private lateinit var mTitle: TextView
    private lateinit var mContent: TextView


    init {
        dialog = Dialog(context, R.style.centerToast)
        val view = View.inflate(context, R.layout.dialog_centertoast, null)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view)
        mSubmit = view.findViewById(R.id.mRvCenterToastSubmit)
        // The submit property is read at click time, so a later setOnClick still takes effect;
        // nothing here dismisses, so the submit lambda must call dismiss() to close.
        mSubmit.setOnClickListener { submit(this@CenterToast) }
        mCancel = view.findViewById<View>(R.id.mRvCenterToastcancel) as RelativeLayout
        mCancel.setOnClickListener {
            // The cancel callback runs while the dialog is still showing, and dismissal follows
            // it.
            cancel(this@CenterToast)
            this@CenterToast.dismiss()
        }
        mTitle = view.findViewById(R.id.mTvCenterTitle)
        mContent = view.findViewById(R.id.mTvCenterToastcontent)
    }

    fun hideTitle(): CenterToast {
        mTitle.visibility = View.GONE
        return this
    }

    fun setCancelable(isCancel: Boolean): CenterToast {
        dialog.setCancelable(isCancel)
        return this
    }

    fun hideContent(): CenterToast {
        mContent.visibility = View.GONE
        return this
    }

    fun hideCancelButton(): CenterToast {
        mCancel.visibility = View.GONE
        return this
    }

    fun setCancelText(text: String): CenterToast {
        // The label is found as child 0 of the cancel container, so the layout must keep a
        // TextView at that index; setCancelTextColor and setSubmitButtonText make the same
        // assumption.
        val mRvCenterToastcancelText: TextView = mCancel.getChildAt(0) as TextView
        mRvCenterToastcancelText.text = text
        return this
    }

    //定义调取接口
    private var mListener: onClickListener? = null

    fun setCancelTextColor(color: Int): CenterToast {
        val mRvCenterToastcancelText: TextView = mCancel.getChildAt(0) as TextView
        mRvCenterToastcancelText.setTextColor(color)
        return this
    }

    fun setSubmitButtonText(text: String): CenterToast {
        val mRvCenterToastSubmitText: TextView = mSubmit.getChildAt(0) as TextView
        mRvCenterToastSubmitText.text = text
        return this
    }

    fun show() {
        // The context is treated as an AppCompatActivity, and nothing is shown once that activity
        // is finishing.
        if (context == null || (context as AppCompatActivity).isFinishing) {
            return
        }
        dialog.show()
    }

    fun setOnClickListener(listener: onClickListener): CenterToast {
        mListener = listener
        return this
    }

    /**
     * Both callbacks default to doing nothing, so a click before any setter only runs the built-in
     * dismiss on cancel.
     */
    var submit: (CenterToast) -> Unit = {}
    var cancel: (CenterToast) -> Unit = {}

    fun setOnClick(submit: (CenterToast) -> Unit): CenterToast {
        this.submit = submit
        return this
    }

    fun setOnCancel(cancel: (CenterToast) -> Unit): CenterToast {
        this.cancel = cancel
        return this
    }


    /**
     * 关闭dialog
     */
    fun dismiss() {
        dialog.dismiss()
    }

    fun setTitleText(title: String): CenterToast {
        mTitle.text = title
        return this
    }

    fun setContentText(content: String): CenterToast {
        mContent.text = content
        return this
    }
}
