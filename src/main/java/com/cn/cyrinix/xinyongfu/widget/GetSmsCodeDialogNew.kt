/*
 * Shows the same SMS-code dialog layout for an order. Tapping the get-code button posts orderNo
 * and the phone number, and the success lambda shows the server message and starts a 60-second
 * TimeCount that disables the button. Six or more characters in the code field are passed to the
 * onFinish listener. setOnFinshListener is chained before show, and dismissing the dialog cancels
 * and resets the countdown.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.jakewharton.rxbinding2.widget.RxTextView

import java.util.TreeMap

class GetSmsCodeDialogNew(
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val mobile: String,
    val orderNo: String
) {

    private val mDialog: Dialog = Dialog(context, R.style.MyDialog)
    private val mSendPhone: EditText
    private val mGetSmsCode: Button
    private val mSmsCode: EditText
    private val timer: TimeCount
    /**
     * Defaults to a no-op, so code input typed before a listener is set is dropped.
     */
    private var onFinish: (GetSmsCodeDialogNew, String) -> Unit = { _, _ -> }

    private var isFuYou = false

    init {
        mDialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(context, R.layout.dialog_getsmscode, null)
        view.findViewById<View>(R.id.mDismiss).setOnClickListener { mDialog.dismiss() }
        mSendPhone = view.findViewById(R.id.mSendPhone)
        mGetSmsCode = view.findViewById(R.id.mGetSmsCode)
        mSmsCode = view.findViewById(R.id.mSmsCode)
        // Runs 60000 ms in total, ticking every 1000 ms.
        timer = TimeCount(60000, 1000)

        mDialog.setContentView(view)
        // Emits on each change from six characters on, so a seventh character calls onFinish
        // again.
        RxTextView.textChanges(mSmsCode)
            .filter { it.length >= 6 }
            .subscribe { onFinish(this, it.toString()) }
        mGetSmsCode.setOnClickListener {
            // Nothing is sent while the phone field is empty.
            if (mSendPhone.text.isNullOrEmpty()) return@setOnClickListener
            getCode()
        }
        // onFinish is called after cancel so the button is enabled again with its retry label for
        // the next request.
        mDialog.setOnDismissListener {
            timer.cancel()
            timer.onFinish()
        }
        // A mobile of "0" leaves the phone field empty.
        if (mobile != "0") {
            mSendPhone.text = Editable.Factory.getInstance().newEditable(mobile)
        }
    }


    fun dismiss() {
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }


    private fun getCode() {
        val map = TreeMap<String, String>()
        map["orderNo"] = orderNo
        // Unlike in GetSmsCodeDialog, the phone number is sent without trimming.
        map["mobile"] = mSendPhone.text.toString()
        // Only a success lambda is passed; it shows it.message and starts the countdown, so the
        // button stays enabled unless that lambda runs.
        NetUtil.post(
            UrlTestBean.TestUrl + "/b2c/custom/sendPayMsg",
            context,
            map,
            Any::class.java,
            {
                ToastUtils.showShortToastForCenter(context, it.message)
                timer.start()
            }
        )
    }


    /**
     * Replaces any earlier listener and returns this for chaining.
     */
    fun setOnFinshListener(listener: (GetSmsCodeDialogNew, String) -> Unit): GetSmsCodeDialogNew {
        this.onFinish = listener
        return this
    }

    fun show(): GetSmsCodeDialogNew {
        if (!mDialog.isShowing) {
            mDialog.show()
        }
        return this
    }


    inner class TimeCount internal constructor(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            mGetSmsCode.isEnabled = true
            mGetSmsCode.text = "重新获取"
        }

        /**
         * Integer division truncates, so 45500 ms left shows 45S.
         */
        override fun onTick(millisUntilFinished: Long) {
            mGetSmsCode.isEnabled = false
            mGetSmsCode.text = (millisUntilFinished / 1000).toString() + "S"
        }
    }


}
