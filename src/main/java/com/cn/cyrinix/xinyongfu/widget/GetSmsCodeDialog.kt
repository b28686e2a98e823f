/*
 * Shows a modal dialog where the user asks for an SMS code for a bank card and then types it back.
 * Tapping the get-code button sends one of two requests, chosen by isFuYou. A successful response
 * starts TimeCount, which keeps the button disabled for 60 seconds. Once the code field holds six
 * or more characters, its text goes to the onFinish listener. Callers chain isFuYou and
 * setOnFinshListener before show, and dismissing the dialog resets the countdown.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Dialog
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.convertJson
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView

import java.util.TreeMap

import okhttp3.Response

class GetSmsCodeDialog(
    private val context: androidx.appcompat.app.AppCompatActivity,
    private val userName: String,
    private val idCard: String, private val bankCard: String, private val bankArea: String?,
    private val bankLimitId: String,
    private val bankName: String,
    private val mobile: String,
    private val money: String
) {

    /**
     * Created with the MyDialog style; it holds the inflated view, and dismissing it triggers the
     * timer reset set up in init.
     */
    private val mDialog: Dialog = Dialog(context, R.style.MyDialog)
    private val mSendPhone: EditText
    private val mGetSmsCode: Button
    private val mSmsCode: EditText
    /**
     * Both request paths share this timer: 60000 ms in total, ticking every 1000 ms, so the button
     * stays disabled for about a minute after a code is sent.
     */
    private val timer: TimeCount
    /**
     * Defaults to a no-op, so code text typed before a listener is set is dropped rather than
     * causing an error.
     */
    private var onFinish: (GetSmsCodeDialog, String) -> Unit = { _, _ -> }

    /**
     * False by default, so the button uses getCode unless isFuYou(true) was called before the
     * click.
     */
    private var isFuYou = false

    init {
        mDialog.setCanceledOnTouchOutside(false)
        val view = View.inflate(context, R.layout.dialog_getsmscode, null)
        view.findViewById<View>(R.id.mDismiss).setOnClickListener { mDialog.dismiss() }
        mSendPhone = view.findViewById(R.id.mSendPhone)
        mGetSmsCode = view.findViewById(R.id.mGetSmsCode)
        mSmsCode = view.findViewById(R.id.mSmsCode)
        timer = TimeCount(60000, 1000)

        mDialog.setContentView(view)
        // Fires on every change while the text has at least six characters, so typing a seventh
        // character calls onFinish again with all seven.
        RxTextView.textChanges(mSmsCode)
            .filter { it.length >= 6 }
            .subscribe { onFinish(this, it.toString()) }
        mGetSmsCode.setOnClickListener {
            // An empty phone field sends nothing and leaves the timer untouched.
            if (mSendPhone.text.isNullOrEmpty()) return@setOnClickListener
            if (isFuYou) getFuYouCode() else getCode()
        }
        // onFinish is called by hand after cancel because cancel alone would leave the button
        // disabled and showing the remaining seconds.
        mDialog.setOnDismissListener {
            timer.cancel()
            timer.onFinish()
        }
        // A mobile of "0" leaves the phone field blank for the user to fill in.
        if (mobile != "0") {
            mSendPhone.text = Editable.Factory.getInstance().newEditable(mobile)
        }
    }


    /**
     * Returns this so it can be chained with setOnFinshListener and show.
     */
    fun isFuYou(boolean: Boolean): GetSmsCodeDialog {
        this.isFuYou = boolean
        return this
    }


    private fun getFuYouCode() {
        val map = TreeMap<String, String>()
        // The phone number is trimmed, so spaces the user typed around it are not sent.
        map["mobile"] = mSendPhone.text.toString().trim()
        map["userId"] = MyApplication.userId
        map["bankCard"] = bankCard
        RequestUtils.Get(
            UrlTestBean.TestUrl + "/fuioupay/sendFYSms.do",
            context,
            map,
            object : RequestResultListener {
                override fun onSuccess(t: String, id: Int, response: Response) {
                    // Only HTTP 200 is handled here; any other status shows nothing and does not
                    // start the countdown.
                    if (response.code() == 200) {
                        val result = Gson().convertJson(t, Any::class.java)

                        // The countdown starts only when flag is "1"; any other flag just shows
                        // msg, so the user can retry at once.
                        if (result.flag == "1") {
                            ToastUtils.showShortToastForCenter(context, result.msg)
                            timer.start()
                        } else {
                            ToastUtils.showShortToastForCenter(context, result.msg)
                        }
                    }
                }
            })
    }

    fun dismiss() {
        // Does nothing if the dialog is already hidden; a real dismiss also runs the timer reset
        // set up in init.
        if (mDialog.isShowing) {
            mDialog.dismiss()
        }
    }

    /**
     * The context must be a BaseActivity because of the cast on the next line, which calls
     * showPregress before the request is sent.
     */
    private fun getCode() {
        (context as BaseActivity).showPregress()
        val map = TreeMap<String, String>()
        map["userName"] = userName
        map["idCard"] = idCard
        map["bankCard"] = bankCard
        // A null or empty bankArea is sent as an empty string, so the map never holds null.
        map["bankArea"] = if (bankArea.isNullOrEmpty()) "" else bankArea!!
        map["mobile"] = mSendPhone.text.toString().trim()
        map["userId"] = MyApplication.userId
        map["bankLimitId"] = bankLimitId
        //bankName 客户银行名称
        map["bankName"] = bankName
        map["money"] = money

        RequestUtils.startRequestPost(
            UrlTestBean.TestUrl + "/ysb/pay/getSmsCode.do",
            context,
            map,
            object : RequestResultListener {
                override fun onSuccess(t: String, id: Int, response: Response) {
                    // Status 200 shows the message and starts the countdown, 201 shows the message
                    // only, and any other status is ignored.
                    if (response.code() == 200) {
                        val bean = Gson().fromJson(t, MessageBean::class.java)
                        ToastUtils.showShortToastForCenter(context, bean.msg)
                        timer.start()
                    } else if (response.code() == 201) {
                        val bean = Gson().fromJson(t, MessageBean::class.java)
                        ToastUtils.showShortToastForCenter(context, bean.msg)
                    }
                }
            })
    }


    /**
     * Replaces any earlier listener; the lambda gets this dialog and the current code text, so it
     * can dismiss the dialog itself.
     */
    fun setOnFinshListener(listener: (GetSmsCodeDialog, String) -> Unit): GetSmsCodeDialog {
        this.onFinish = listener
        return this
    }

    /**
     * A second call does not reopen a dialog that is already showing; returns this for chaining.
     */
    fun show(): GetSmsCodeDialog {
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
         * Integer division truncates, so 45500 ms left shows 45S; every tick also keeps the button
         * disabled.
         */
        override fun onTick(millisUntilFinished: Long) {
            mGetSmsCode.isEnabled = false
            mGetSmsCode.text = (millisUntilFinished / 1000).toString() + "S"
        }
    }


}
