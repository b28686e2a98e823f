/*
 * Lets a user verify an SMS code before a bank card tied to their account is unbound, showing the
 * name and bank details passed in the launching Intent. The send button posts the user id to
 * request a code and, on a 200 reply, runs a 90-second countdown on the button. The next button
 * posts the user id with the typed code, and the reply is shown in a dialog. The countdown
 * Disposable is the only state kept across callbacks, and it is released in onDestroy.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.DialogUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.utils.formatName
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_unite_safe_card.*
import org.greenrobot.eventbus.EventBus
import okhttp3.Response
import java.util.TreeMap
import java.util.concurrent.TimeUnit

class UniteSafeCardActivity :BaseActivity(){

    /**
     * Mode read from the "type" extra, defaulting to 0; it decides what happens after a successful
     * unbind.
     */
    private var mType = 0

    /**
     * Holds the running countdown so onDestroy can stop it; null until the first successful send.
     */
    private var mCountDown: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_unite_safe_card)

        initView()

    }

    private fun initView() {

        val intent = intent
        mUserName.text = intent.getStringExtra("name").formatName()
        mBankInfo.text = intent.getStringExtra("info")
        mType = intent.getIntExtra("type", 0)

        mBack.setOnClickListener {
            finish()
        }

        //发送短信验证码
        mSendSmsCode1.setOnClickListener {

            DialogUtils.showDialogForLoading(this, "请稍后")

            val map = TreeMap<String, String>()
            map["userid"] = MyApplication.userId

            // Disables the button before the request so it can't be tapped twice; only the 201 and
            // other-status branches turn it back on.
            RxView.enabled(mSendSmsCode1).accept(false)

            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/sina/deleteBankSendMsg.do", this, map, object : RequestResultListener {
                override fun onSuccess(result: String, id: Int, response: Response) {
                    if (response.code() == 200) {
                        DialogUtils.stopDialogShow(this@UniteSafeCardActivity)

                        RxView.enabled(mSendSmsCode1).accept(false)

                        // interval emits 0, 1, 2… one per second and take(90) stops after 90
                        // items, so the map turns them into 90 down to 1. The first label "90S"
                        // appears after one second and the last is "1S". The completion Action
                        // then re-enables the button and restores its label.
                        mCountDown = Observable.interval(1, TimeUnit.SECONDS).take(90)
                                .map { 90 - it }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer<Long> {
                                    mSendSmsCode1.text = "${it}S"
                                }, Consumer<Throwable> {
                                    it.printStackTrace()
                                }, Action {
                                    mSendSmsCode1.isEnabled = true
                                    mSendSmsCode1.text = "获取验证码"
                                })
                    } else if (response.code() == 201) {
                        DialogUtils.stopDialogShow(this@UniteSafeCardActivity)

                        RxView.enabled(mSendSmsCode1).accept(true)
                        val result = Gson().fromJson<MessageBean>(result, MessageBean::class.java)
                        CenterToastSingle(this@UniteSafeCardActivity)
                                .setContentText(result.msg)
                                .setBtnText("确定")
                                .setOnClick { view -> view.dismiss() }
                                .show()
                    } else {
                        DialogUtils.stopDialogShow(this@UniteSafeCardActivity)
                        RxView.enabled(mSendSmsCode1).accept(true)
                    }
                }
            })


        }

        //下一步
        mNext.setOnClickListener {

            // An empty code field shows a toast and sends nothing.
            if (mSmsCode.text == null || mSmsCode.text.isEmpty()) {
                ToastUtils.showShortToastForCenter(this, "请输入验证码")
                return@setOnClickListener
            }

            // TreeMap keeps the parameters sorted by key.
            val map = TreeMap<String, String>()
            map["userid"] = MyApplication.userId
            map["msgCode"] = mSmsCode.text.toString()

            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/sina/deleteBankAdvance.do", this, map, object : RequestResultListener {
                override fun onSuccess(result: String, id: Int, response: Response) {
                    if (response.code() == 200) {
                        val result = Gson().fromJson<MessageBean>(result, MessageBean::class.java)
                        CenterToastSingle(this@UniteSafeCardActivity)
                                .setContentText(result.msg)
                                .setBtnText("确定")
                                .setOnClick {
                                    // With type 0, it posts the "finishThis" string on the default
                                    // EventBus, resets the sina status to "0" and closes this
                                    // screen. Any other type only closes the screen. In the else
                                    // branch the dialog is not dismissed first.
                                    if (mType == 0) {
                                        it.dismiss()
                                        EventBus.getDefault().post("finishThis")
                                        MyApplication.getInstance().setSinaStatus("0")
                                        finish()
                                    } else {
                                        finish()
                                    }

                                }
                                .show()
                    } else if (response.code() == 201) {
                        val result = Gson().fromJson<MessageBean>(result, MessageBean::class.java)
                        CenterToastSingle(this@UniteSafeCardActivity)
                                .setContentText(result.msg)
                                .setBtnText("确定")
                                .setOnClick { view -> view.dismiss() }
                                .show()

                    }
                }
            })

        }

    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks don't touch views after the Activity is gone.
        mCountDown?.dispose()
        super.onDestroy()
    }
}
