/*
 * Lets a VIP member withdraw rebate money. The activity reads the available amount and the rate
 * from its launch intent, shows them, and limits the amount field to two decimals. The withdraw
 * button runs a chain of checks on the typed amount, then opens a pay password dialog. On that
 * dialog's success callback, the amount is posted to the server. The money field is shared by the
 * "all" button, the hint and each amount check, so initView fills it before any listener can fire.
 */
package com.cn.cyrinix.xinyongfu.vip

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog
import com.gyf.barlibrary.ImmersionBar

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_vip_withdrawal.*
import org.greenrobot.eventbus.EventBus

class VipWithdrawalActivity : BaseActivity() {

    /**
     * Rate string taken from the "rate" intent extra; it is only used to render mRate.
     */
    private var rate: String?=null

    /**
     * Available withdrawal amount from the "money" intent extra. It is null when the extra is
     * absent, and then the withdraw button stops right after the credit check.
     */
    var money: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_withdrawal)
        initView()
        initListener()
    }

    private fun initListener() {
        mTvAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Copies the full available amount into the input; nothing happens when money is
                // null.
                money?.let {
                    mInputMoney.setText(Editable.Factory.getInstance().newEditable(it))
                }
            }

        })
        //限制金额最多输入两位小数
        mInputMoney.filters = arrayOf(object : InputFilter {
            // Returning null keeps the typed text, a returned string replaces it, and "" drops it.
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): String? {

                // A first character of "." or "0" in an empty field becomes "0.", so the field
                // never starts with a bare dot or a lone leading zero.
                if (source == "." && dest?.toString()?.length == 0) {
                    return "0."
                }
                if (source == ("0") && dest?.toString()?.length == 0) {
                    return "0."
                }
                if (dest?.toString()!!.contains(".")) {

                    var index = dest?.toString()!!.indexOf(".")
                    var mLength = dest?.toString()!!.substring(index)
                    // mLength is the dot plus what follows it, so length 3 means two decimals are
                    // already present. For example, with dest "12.34", index is 2, and typing at
                    // dstart 5 is rejected, while typing before the dot is still accepted.
                    if (mLength.length == 3 && dstart > index) {
                        return ""
                    }
                }
                return null
            }
        })
        mOut.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Members with a credit score below 2 get the real-name dialog instead of any
                // amount checks.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this@VipWithdrawalActivity)
                    return
                }
                if (mInputMoney.text.toString().isEmpty()) {
                    return
                }
                if (money == null || money!!.isEmpty()) {
                    return
                }
                // The entered and available amounts are compared as doubles; the checks run in
                // order and the first failing rule decides the toast.
                if (mInputMoney.text.toString().toDouble() > money!!.toDouble()) {
                    ToastUtils.showShortToastForCenter(this@VipWithdrawalActivity, "超出可提现金额")
                    return
                }
                if (mInputMoney.text.toString().toDouble() <= 0) {
                    ToastUtils.showShortToastForCenter(this@VipWithdrawalActivity, "请输入正确的提现金额")
                    return
                }
                if (mInputMoney.text.toString() == "0.") {
                    ToastUtils.showShortToastForCenter(this@VipWithdrawalActivity, "请输入正确的提现金额")
                    return
                }
                if (mInputMoney.text.toString().toDouble() < 1) {
                    ToastUtils.showShortToastForCenter(this@VipWithdrawalActivity, "提现金额不得小于1元")
                    return
                }

                // The request is sent only from the dialog's success callback. The entered
                // password is not passed on, and the error callback does nothing.
                PayPasswordDialog(this@VipWithdrawalActivity, mInputMoney.text.toString(), object : PayPasswordDialog.FinishListener {
                    override fun success(pwd: String?) {
                        widthdrawal()
                    }

                    override fun error() {
                    }

                }).show()

            }

        })
    }

    /*
    vip提现
     */
    fun widthdrawal() {
        showPregress()
        var params = TreeMap<String, String>()
        // The amount is sent exactly as typed, as the only request parameter.
        params["money"] = mInputMoney.text.toString()
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/tvip/vipRebateWithdraw", this, params, Any::class.java, {
            // Posts the "vipRefresh" string on EventBus so subscribers can reload VIP data, then
            // shows the server message and closes this screen.
            EventBus.getDefault().post("vipRefresh")
            ToastUtils.showShortToastForCenter(this@VipWithdrawalActivity, it.message)
            finish()
        })

    }

    private fun initView() {

        rate = intent.getStringExtra("rate")
        rate?.let {
            mRate.setText( AppBigDecimal.multiply(it, "100", 0) + "%")
        }

        // The toolbar's second child is cast to TextView and given the title text, and the default
        // title is hidden so only that text shows.
        setSupportActionBar(mVipWithdrawalToolBar as Toolbar)
        ((mVipWithdrawalToolBar as ViewGroup).getChildAt(1) as TextView).setText("立即提现")
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ImmersionBar.with(this).statusBarColor(R.color.color_white).fitsSystemWindows(true).statusBarDarkFont(true).init()
        money = intent.getStringExtra("money")
        money?.let {
            mInputMoney.setHint("可提现金额${it}元")
        }

    }


}
