/*
 * Runs the bank-card VIP payment screen: it pre-fills the holder's saved card details, sends an
 * SMS verification code, then charges the card after a pay-password dialog. Sending a code goes
 * from field checks to a bank lookup by card number, then to the SMS request, which starts a
 * 90-second countdown on success. Paying goes from field checks to fetching the amount, then to
 * PayPasswordDialog, whose success callback calls vipPay. Every request is keyed by
 * MyApplication.userId and reads its inputs from the on-screen fields at call time, so edits made
 * between steps are what get sent.
 */
package com.cn.cyrinix.xinyongfu.vip

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.view.View
import android.widget.TextView

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.bean.BankInfoBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.convertJson
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_vip_bank_pay.*

import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class VipBankPayActivity : BaseActivity() {

    private lateinit var bankLimitId: String
    private lateinit var bankName: String
    /**
     * Lazily built 90000 ms countdown ticking every 1000 ms, so the resend button stays locked for
     * 90 seconds after a code is sent; lazy creation lets onDestroy cancel it even if it never
     * started.
     */
    private val time: TimeCount by lazy { TimeCount(90000, 1000) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_bank_pay)
        // initView must run before the rest because it installs the toolbar, while getData only
        // starts an asynchronous prefill whose result may arrive after the listeners are attached.
        initView()
        getData()
        initListener()
    }

    private fun initListener() {
        mVipSendCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The checks run in order and stop at the first empty field, so only one message
                // shows per tap; the ID card field is not checked here.
                if (mUserName.text.toString().isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "真实姓名不能为空")
                } else if (mBankCard.text.toString().isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "银行卡号不能为空")
                } else if (mBankPhone.text.toString().isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "手机号不能为空")
                } else {
                    getBankInfos()
                }
            }
        })

        mVipPay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (mUserName.text.toString().isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "真实姓名不能为空")
                } else if (mBankCard.text.toString().isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "银行卡号不能为空")
                } else if (mBankPhone.text.toString().isEmpty()) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "手机号不能为空")
                } else if (mSmsCode.text.toString().isEmpty() || mSmsCode.text.toString().length < 6) {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "验证码格式不正确")
                } else {
                    // The amount request sends an empty parameter map; the amount comes back in
                    // data and is passed on to PayPasswordDialog.
                    var params = TreeMap<String, String>()
                    RequestUtils.Get(UrlTestBean.TestUrl + "/vip/pay/getVipPayMoney.do", this@VipBankPayActivity, params, object : RequestResultListener {
                        override fun onSuccess(result: String, new: Int, response: Response) {
                            if (response.code() == 200) {
                                var resultBean = Gson().convertJson(result, String::class.java)
                                if (resultBean.flag == "1") {
                                    var number = resultBean.data
                                    PayPasswordDialog(this@VipBankPayActivity, number, object : PayPasswordDialog.FinishListener{
                                        override fun error() {
                                        }

                                        override fun success(password: String?) {
                                            // The entered password is not forwarded; only the SMS
                                            // code, user id and optional share code reach the
                                            // charge request.
                                            vipPay()
                                        }

                                    })

                                } else {
                                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, resultBean.msg)
                                }
                            }
                        }
                    })

                }
            }
        })


    }


    /**
     * Charges the card for VIP and, on a flag of "1", posts the "activityRefresh" string on the
     * default EventBus so subscribers can reload, then closes the screen; any other flag shows the
     * server message and keeps the screen open.
     */
    fun vipPay() {

        var requestprams = TreeMap<String, String>()
        var userId = MyApplication.userId
        requestprams.put("userId", userId)
        requestprams.put("smsCode", mSmsCode.text.toString())
        // shareCode is optional: it is sent only when the launching intent carried it, otherwise
        // the key is left out of the map.
        var shareCode = intent.getStringExtra("shareCode")
        if (shareCode != null) {
            requestprams.put("shareCode", shareCode)
        }
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/fuioupay/bankCardChargeVip.do", this, requestprams, object : RequestResultListener {
            override fun onSuccess(result: String, new: Int, response: Response) {
                if (response.code() == 200) {
                    var resultBean = Gson().convertJson(result, Any::class.java)
                    if (resultBean.flag == "1") {
                        ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "开通成功")
                        var user = EventBus.getDefault()
                        user.post("activityRefresh")
                        finish()
                    } else {
                        ToastUtils.showShortToastForCenter(this@VipBankPayActivity, resultBean.msg)
                    }
                }
            }
        })

    }

    /**
     * Looks up the bank by card number and passes the bank name and limit id straight to
     * sendSmsCode; only a non-200 reply gets the lookup-failure toast here.
     */
    private fun getBankInfos() {
        var prams = TreeMap<String, String>()
        prams.put("bankcard", mBankCard.text.toString())
        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/BankInfo.do", this, prams, object : RequestResultListener {
            override fun onSuccess(result: String?, new: Int, response: Response) {
                if ((response.code() == 200)) {
                    var resultBean = Gson().fromJson(result, BankInfoBean::class.java)
                    sendSmsCode(resultBean.bankname, resultBean.banklimitid)
                } else {
                    ToastUtils.showShortToastForCenter(this@VipBankPayActivity, "获取银行卡信息失败")
                }
            }
        })


    }

    /**
     * Both server outcomes show resultBean.msg, but only flag "1" starts the countdown, so the
     * button stays usable after a failed send.
     */
    private fun sendSmsCode(bankName: String, bankLimitId: String) {

        var prams = TreeMap<String, String>()
        prams.put("mobile", mBankPhone.text.toString())
        prams.put("userId", MyApplication.userId)
        prams.put("userName", mUserName.text.toString())
        prams.put("bankCard", mBankCard.text.toString())
        prams.put("idCard", mIdCard.text.toString())
        prams.put("bankLimitId", bankLimitId)
        // bankAreaName is always sent as an empty value.
        prams.put("bankAreaName", "")
        prams.put("bankName", bankName)
        RequestUtils.Get(UrlTestBean.TestUrl + "/fuioupay/sendFYSms.do", this, prams, object : RequestResultListener {
            override fun onSuccess(result: String, new: Int, response: Response) {
                if (response.code() == 200) {
                    var resultBean = Gson().convertJson(result, Any::class.java)
                    if (resultBean.flag == "1") {
                        time.start()
                        ToastUtils.showShortToastForCenter(this@VipBankPayActivity, resultBean.msg)
                    } else {
                        ToastUtils.showShortToastForCenter(this@VipBankPayActivity, resultBean.msg)
                    }
                }
            }
        })

    }

    /**
     * Prefills the form from the user's saved card record; a failed or non-"1" reply leaves the
     * fields empty and editable.
     */
    private fun getData() {

        var params = TreeMap<String, String>()
        var userId = MyApplication.userId
        params.put("userId", userId)
        RequestUtils.Get(UrlTestBean.TestUrl + "/fuioupay/getBankcardInfo.do", this, params, object : RequestResultListener {
            override fun onSuccess(result: String, new: Int, response: Response) {
                if (response.code() == 200) {
                    var resultBean = Gson().convertJson(result, BankData::class.java)
                    if (resultBean.flag == "1") {
                        var data = resultBean.data
                        setData(data)
                    }
                }
            }
        })

    }

    /**
     * The name and ID card become read-only through TYPE_NULL, while the bank card number stays
     * editable so a different card can be entered.
     */
    fun setData(data: BankData) {
        mUserName.text = Editable.Factory.getInstance().newEditable(data.userName)
        mUserName.setInputType(InputType.TYPE_NULL)  //禁止输入

        mBankCard.text = Editable.Factory.getInstance().newEditable(data.bankCard)
        mIdCard.text = Editable.Factory.getInstance().newEditable(data.idCard)
        mIdCard.setInputType(InputType.TYPE_NULL)
    }

    private fun initView() {
        // White status bar with dark icons, and fitsSystemWindows keeps the layout below the
        // status bar.
        ImmersionBar.with(this).statusBarColor(R.color.color_white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init()

        setSupportActionBar(mVipBankPayToolBar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        (mVipBankPayToolBar.getChildAt(1) as TextView).setText("银行卡扣款")

    }

    override fun onDestroy() {
        // Cancelling before super stops onTick and onFinish from touching this activity's views
        // after it is destroyed.
        time.cancel()
        super.onDestroy()
    }

    /**
     * Inner class so the timer callbacks can reach the activity's mVipSendCode view; each tick
     * shows whole seconds left, for example 45300 ms gives 45300 / 1000 = 45 before the suffix.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            (mVipSendCode.getChildAt(0) as TextView).setText("重新获取")
            // Re-enables the button once the 90 seconds run out, so a new code can be requested.
            mVipSendCode.isClickable = true
            mVipSendCode.isClickable = true
        }

        override fun onTick(millisUntilFinished: Long) {
            // Disabling on every tick, not just the first, keeps the button locked for the whole
            // countdown.
            mVipSendCode.isClickable = false
            (mVipSendCode.getChildAt(0) as TextView).setText((millisUntilFinished / 1000).toString() + "秒")
            mVipSendCode.isClickable = false
        }
    }

}
