/*
 * Shows a modal dialog that collects a phone number and an SMS code, asks the server to send a
 * code, and passes the typed code to a caller-supplied callback. The constructor builds the views
 * and wires every listener, so callers only chain setOnFinshListener and show. Tapping the send
 * button with a non-empty phone field runs getCode. When that request's callback runs, it starts a
 * 60-second countdown that disables the button. Dismissing the dialog cancels the countdown, and
 * the user can then request a new code.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import java.util.TreeMap

class GetSmsCodeDialog1(private val context: AppCompatActivity, private val mobile: String, val orderNo: String) {

    private val mDialog: Dialog
    private val mSendPhone: EditText
    private val mGetSmsCode: Button
    private val mSmsCode: EditText
    private val timer: TimeCount
    /**
     * The default is a no-op, so a code typed before setOnFinshListener is called is silently
     * ignored instead of failing.
     */
    private var onFinish: (GetSmsCodeDialog1, String) -> Unit = { _, _ -> }
    private var isFuYou: Boolean = false

    init {
        mDialog = Dialog(context, R.style.MyDialog)
        mDialog.setCanceledOnTouchOutside(false)
        val inflate = View.inflate(context, R.layout.dialog_getsmscode, null)
        inflate.findViewById<View>(R.id.mDismiss).setOnClickListener {
            mDialog.dismiss()
        }
        mSendPhone = inflate.findViewById(R.id.mSendPhone)
        mGetSmsCode = inflate.findViewById(R.id.mGetSmsCode)
        mSmsCode = inflate.findViewById(R.id.mSmsCode)

        // The countdown runs for 60 000 ms with one tick per 1 000 ms, and each tick relabels the
        // send button.
        timer = TimeCount(60000, 1000)

        mDialog.setContentView(inflate)

        // This fires on every change once the text has six or more characters, so typing a seventh
        // character calls the callback again with the longer string.
        RxTextView.textChanges(mSmsCode).filter { it.length >= 6 }.subscribe {
            onFinish(this, it.toString())
        }

        mGetSmsCode.setOnClickListener {
            // Only emptiness is checked; the phone format is not validated here.
            if (!mSendPhone.text.isNullOrEmpty()) {
                getCode()
            }
        }

        // Cancelling here stops later ticks from changing the button after the dialog is gone.
        mDialog.setOnDismissListener {
            timer.cancel()
        }

        // The value "0" means no known number, so the field stays empty for the user to fill in.
        if (mobile != "0") {
            mSendPhone.text = Editable.Factory.getInstance().newEditable(mobile)
        }
    }

    fun isFuYou(isFuYou: Boolean): GetSmsCodeDialog1 {
        this.isFuYou = isFuYou
        return this
    }

    fun dismiss() {
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    private fun getCode() {
        (context as BaseActivity).showPregress()
        val treeMap = TreeMap<String, String>()
        treeMap["orderNo"] = orderNo
        treeMap["mobile"] = mSendPhone.text.toString()

        NetUtil.get("${UrlTestBean.TestUrl}/b2c/ysbPay/sendMsg", context, treeMap, Any::class.java) {
            ToastUtils.showShortToastForCenter(context, it.message)
            // The countdown starts only inside the request callback, so the button stays enabled
            // until the server replies.
            timer.start()
        }
    }

    fun setOnFinshListener(listener: (GetSmsCodeDialog1, String) -> Unit): GetSmsCodeDialog1 {
        this.onFinish = listener

        return this
    }

    fun show(): GetSmsCodeDialog1 {
        if (!mDialog.isShowing) {
            mDialog.show()
        }

        return this
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {//计时完毕时触发
            mGetSmsCode.isEnabled = true
            mGetSmsCode.text = "重新获取"
        }

        /**
         * The remaining time is shown in whole seconds by integer division, e.g. 42 500 ms shows
         * "42S".
         */
        override fun onTick(millisUntilFinished: Long) {//计时过程显示
            mGetSmsCode.isEnabled = false
            mGetSmsCode.text = "${millisUntilFinished / 1000}S"
        }

    }
}
