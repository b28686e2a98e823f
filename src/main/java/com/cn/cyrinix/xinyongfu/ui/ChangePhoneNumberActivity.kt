/*
 * Lets a user move their account to a new mobile number by checking the number, requesting an SMS
 * code, and then submitting that code with a new password. The get-code button chains two
 * requests: a number check, then a captcha request. A successful captcha request starts a
 * 60-second countdown that keeps the button disabled. Submit checks field lengths locally, then
 * sends the old and new numbers, the code, the encoded password and the user id. A 200 reply opens
 * a dialog that counts down and then opens the login screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.widget.TopToast
import com.google.gson.Gson
import com.jakewharton.rxbinding2.view.RxView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.TreeMap
import java.util.concurrent.TimeUnit

import okhttp3.Response

class ChangePhoneNumberActivity : BaseActivity() {
    /**
     * Read from the launching intent in onCreate and sent unchanged by request(), as is userId.
     */
    private lateinit var oldPhone: String
    private lateinit var userId: String
    /**
     * True while the password field is masked. The eye toggle flips it and swaps the icon and the
     * transformation together.
     */
    private var isClose = true
    /**
     * Kept so onDestroy can stop the SMS countdown.
     */
    private var countDownDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone_number)
        oldPhone = intent.getStringExtra("oldPhone")
        userId = intent.getStringExtra("userId")
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.mBack).setOnClickListener { finish() }

        findViewById<Button>(R.id.mGetSmsCode).setOnClickListener {
            // The button is disabled before any request so repeated taps do not start a second
            // request. Any non-200 reply from either step and the countdown's completion turn
            // it back on.
            RxView.enabled(findViewById(R.id.mGetSmsCode) as Button).accept(false)
            // TreeMap keeps the request parameters ordered by key.
            val treeMap: TreeMap<String, String> = TreeMap()
            treeMap["mobile"] = findViewById<EditText>(R.id.mEtPhoneNumber).text.toString()
            RequestUtils.Get(UrlTestBean.TestUrl+"/regist/checkMobile.do", this, treeMap, object : RequestResultListener {
                override fun onSuccess(s: String, id: Int, response: Response) {
                    // Only a 200 reply moves on to the captcha request. A 201 reply toasts a fixed
                    // message and re-enables the button, and any other code just re-enables it.
                    if (response.code() == 200) {
                        val treeMap = TreeMap<String, String>()
                        treeMap.put("mobile", findViewById<EditText>(R.id.mEtPhoneNumber).text.toString())
                        // The phone field is read again here, so an edit made during the check is
                        // the number the code is requested for.
                        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/public4/getCaptcha.do", this@ChangePhoneNumberActivity, treeMap, object : RequestResultListener {
                            override fun onSuccess(s: String, id: Int, response: Response) {
                                if (response.code() == 200) {
                                    val authcodeBean = Gson().fromJson(s, MessageBean::class.java)
                                    showTopToast(authcodeBean.msg, Color.parseColor("#4892e1"))

                                    // The button stays disabled, and countDown re-enables it only
                                    // when the count completes.
                                    countDown()
                                }else if (response.code() == 201){
                                    RxView.enabled(findViewById<Button>(R.id.mGetSmsCode)).accept(true)
                                    val fromJson = Gson().fromJson(s, B::class.java)
                                    showTopToast(fromJson.msg, Color.WHITE)

                                }else RxView.enabled(findViewById<Button>(R.id.mGetSmsCode)).accept(true)
                            }

                        }
                        )
                    } else if (response.code() == 201) {
                        RxView.enabled(findViewById<Button>(R.id.mGetSmsCode)).accept(true)
                        showTopToast("该手机号已被注册", Color.WHITE)
                    } else RxView.enabled(findViewById<Button>(R.id.mGetSmsCode)).accept(true)


                }

            })
        }

        findViewById<ImageView>(R.id.mIvEyes).setOnClickListener {
            if (isClose) {
                isClose = false
                findViewById<ImageView>(R.id.mIvEyes).setImageResource(R.drawable.see)
                findViewById<EditText>(R.id.mEtPassWord).transformationMethod = HideReturnsTransformationMethod.getInstance()
                // Setting a new transformation resets the cursor, so it is moved back after the
                // last character.
                findViewById<EditText>(R.id.mEtPassWord).setSelection(findViewById<EditText>(R.id.mEtPassWord).text.length)
            } else {
                isClose = true
                findViewById<ImageView>(R.id.mIvEyes).setImageResource(R.drawable.look)
                findViewById<EditText>(R.id.mEtPassWord).transformationMethod = PasswordTransformationMethod.getInstance()
                findViewById<EditText>(R.id.mEtPassWord).setSelection(findViewById<EditText>(R.id.mEtPassWord).text.length)
            }
        }

        findViewById<Button>(R.id.mBtnSubmit).setOnClickListener {
            // A trimmed length under 11 is rejected, but longer input passes; for example, 12
            // digits are not stopped here.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.mEtPhoneNumber).text.toString()) || findViewById<EditText>(R.id.mEtPhoneNumber).text.toString().trim().length < 11) {
                showTopToast("请输入11位手机号", Color.RED)

                return@setOnClickListener
            }
            // Only a minimum of 6 characters is enforced. The text is not trimmed, so spaces count
            // toward it.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.mEtSmsCode).text.toString()) || findViewById<EditText>(R.id.mEtSmsCode).text.toString().length < 6) {
                showTopToast("请输入6位验证码", Color.RED)

                return@setOnClickListener
            }
            // Only the 8 to 15 length range is checked here, not the mix of characters named in
            // the message.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.mEtPassWord).text.toString()) || findViewById<EditText>(R.id.mEtPassWord).text.length < 8 || findViewById<EditText>(R.id.mEtPassWord).text.length > 15) {
                showTopToast("密码必须由8-15位数字和字母组成", Color.RED)

                return@setOnClickListener
            }
            // Reached only after all three checks pass, since each failed check returns after its
            // toast.
            request()


        }

    }

    /**
     * Sends the number change with the password passed through PayPassEncryptUtils.encode. A 200
     * reply shows the success dialog, a 201 reply toasts the server message, and other codes give
     * no feedback.
     */
    private fun request() {
        val treeMap: TreeMap<String, String> = TreeMap()
        treeMap.put("oldMobile", oldPhone)
        treeMap.put("newMobile", findViewById<EditText>(R.id.mEtPhoneNumber).text.toString())
        treeMap.put("smsCode", findViewById<EditText>(R.id.mEtSmsCode).text.toString())
        treeMap.put("newLoginPwd", PayPassEncryptUtils.encode(findViewById<EditText>(R.id.mEtPassWord).text.toString()))
        treeMap.put("userId", userId)
        RequestUtils.Get(UrlTestBean.TestUrl+"/public3/updateMobileBeforeLogin.do", this@ChangePhoneNumberActivity, treeMap, object : RequestResultListener {
            override fun onSuccess(s: String, id: Int, response: Response) {
                if (response.code() == 200) {
                    showDialog()

                } else if (response.code() == 201) {
                    var fromJson = Gson().fromJson(s, errorData::class.java)
                    showTopToast(fromJson.msg, Color.WHITE)

                }
            }
        }
        )

    }

    /**
     * interval emits 0 to 60 over 61 seconds, and map turns these into 60 down to 0. The button
     * therefore reads 60S first and 0S last before onComplete restores its label and enables it.
     * Errors are ignored, which leaves the button disabled.
     */
    internal fun countDown() {
        countDownDisposable = Observable.interval(1, TimeUnit.SECONDS).take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .map { aLong: Long -> 60 - aLong }
                .subscribe({ aLong: Long -> findViewById<Button>(R.id.mGetSmsCode).text = aLong.toString() + "S" }, { throwable: Throwable -> }) {
                    findViewById<Button>(R.id.mGetSmsCode).text = "获取验证码"
                    RxView.enabled(findViewById(R.id.mGetSmsCode) as Button).accept(true)

                }

    }

    /**
     * Disposing before super stops the countdown from writing to the button of a destroyed
     * activity.
     */
    override fun onDestroy() {
        countDownDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Shows a 1.5-second banner at the top. colorId is a color int such as Color.RED, not a
     * resource id.
     */
    fun showTopToast(msg: String, colorId: Int) {
        TopToast.creat(this)
                .setMessageText(msg)
                .setBackGroundColor(colorId)
                .setMessageTextSize(15f)
                .duration(1500L).show()
    }

    /**
     * Shows the success dialog and counts 3, 2, 1, 0 once per second, using take(4) with each tick
     * mapped to 3 minus the tick. On completion it dismisses the dialog and starts LogActivity,
     * but this activity is not finished here.
     */
    fun showDialog() {
        val dialog = Dialog(this)
        val inflate = View.inflate(this, R.layout.dialog_changesuccess, null)
        val mCountDown = inflate.findViewById<View>(R.id.mCountDown) as TextView

        dialog.setContentView(inflate)
        dialog.show()
        Observable.interval(1, TimeUnit.SECONDS).take(4)
                .map { aLong: Long -> 3 - aLong }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong: Long -> mCountDown.text = "请重新登录（" + aLong + "S" + "）"  }, { throwable: Throwable -> }) {
                    dialog.dismiss()
                    startActivity(Intent(this,LogActivity::class.java))

                }
    }
}
