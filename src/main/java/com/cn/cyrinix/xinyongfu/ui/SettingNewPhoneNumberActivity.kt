/*
 * Collects an old phone number, name, ID card number and bank card number, then asks the server
 * whether they match before the phone number is changed. The "next" button checks the fields in
 * order and stops at the first bad one with a TopToast. After that, startRequest sends all four
 * values through RequestUtils.Get. Separately, bank card text changes trigger a bank-name lookup
 * that fills mTvBankName.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.SettingNewPhoneBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.widget.TopToast
import com.google.gson.Gson
import com.jakewharton.rxbinding2.widget.RxTextView
import kotlinx.android.synthetic.main.activity_setting_new_phone_number.*
import okhttp3.Response
import java.util.TreeMap

class SettingNewPhoneNumberActivity : BaseActivity() {

    /**
     * Set from the server's reply, not from the typed field, and then forwarded to
     * ChangePhoneNumberActivity.
     */
    private lateinit var oldPhone: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_new_phone_number)
        initView()
        mBack.setOnClickListener {
            finish()
        }
    }

    private fun initView() {
        mIvDeletePhone.setOnClickListener { mPhoneNumber.text.clear() }
        mBtnNext.setOnClickListener {
            // Only a minimum length is checked, so 10 characters are rejected while 11 or more
            // pass.
            if (mPhoneNumber.text.isNullOrEmpty() || mPhoneNumber.text.length < 11) {
                showTopToast("请输入正确的手机号")
                return@setOnClickListener
            }
            if (mEtName.text.isNullOrEmpty()) {
                showTopToast("请输入正确的名字")
                return@setOnClickListener
            }
            // Same rule with a minimum of 18 characters: a 17-character ID is rejected.
            if (mEtIdCard.text.isNullOrEmpty() || mEtIdCard.text.length < 18) {
                showTopToast("请输入正确的身份证号")
                return@setOnClickListener
            }
            if (mEtBankCard.text.isNullOrEmpty()) {
                showTopToast("请输入正确的银行卡号")
                return@setOnClickListener
            }
            startRequest()
        }
        // Each text change longer than 10 characters sends its own request. Typing a 16-digit card
        // one digit at a time fires lookups at lengths 11 through 16, six in all.
        RxTextView.textChanges(mEtBankCard).filter { it.length > 10 }.subscribe {
            getBankName(it.toString())
        }
    }

    private fun getBankName(bankCard: String) {
        val map = TreeMap<String, String>()
        map["bankCard"] = mEtBankCard.text.toString()
        RequestUtils.Get(
            UrlTestBean.TestUrl + "/public3/queryBankName.do",
            this, map,
            object : RequestResultListener {
                override fun onSuccess(s: String?, i: Int, response: Response?) {
                    // Only a 200 status updates the label; other codes leave the previous bank
                    // name shown.
                    if (response!!.code() == 200) {
                        val a=Gson().fromJson(s,BankNameBean::class.java)
                        mTvBankName.text=a.data
                    }
                }
            })
    }

    private fun startRequest() {
        val map = TreeMap<String, String>()
        map["name"] = mEtName.text.toString()
        map["idCard"] = mEtIdCard.text.toString()
        map["oldMobile"] = mPhoneNumber.text.toString()
        map["bankCard"] = mEtBankCard.text.toString()
        RequestUtils.Get(
            UrlTestBean.TestUrl + "/public3/chkMobileBeforeLogin.do",
            this, map,
            object : RequestResultListener {
                @SuppressLint("CheckResult")
                override fun onSuccess(s: String?, i: Int, response: Response?) {
                    // A 200 status opens the next step, a 201 status shows the server's msg, and
                    // any other code does nothing.
                    if (response!!.code() == 200) {
                        val bean = Gson().fromJson(s, SettingNewPhoneBean::class.java)
                        oldPhone = bean.data.oldMobile
                        val intent = Intent(this@SettingNewPhoneNumberActivity, ChangePhoneNumberActivity::class.java)
                        intent.putExtra("oldPhone", oldPhone)
                        // The userId from the reply travels with the old phone to
                        // ChangePhoneNumberActivity.
                        intent.putExtra("userId",bean.data.userId)
                        startActivity(intent)
                    } else if (response.code() == 201) {
                        val error = Gson().fromJson(s, MessageBean::class.java)
                        showTopToast(error.msg)
                    }
                }
            })
    }

    /**
     * Shared by the local validation messages and the server's 201 error text.
     */
    fun showTopToast(msg: String) {
        TopToast
            .creat(this)
            .setMessageText(msg)
            .setBackGroundColor(Color.WHITE)
            .setMessageTextSize(15f)
            .duration(1500)
            .show()
    }
}
