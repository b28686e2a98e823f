/*
 * Lets the user withdraw from a stock balance: initView reads the available amount from the intent
 * extra "money", shows it as the hint and installs an input filter, and initListener wires the
 * fill-all and submit buttons. Submitting validates the text, sends it as "tnum" through
 * NetUtil.get, and the success callback posts "refreshStock" on EventBus and closes the screen.
 * The money field is shared state: initView sets it, and the fill-all button reads it when tapped.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter

import androidx.appcompat.widget.Toolbar

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_stock_withdrawal.*

import org.greenrobot.eventbus.EventBus

class StockWithdrawalActivity : BaseActivity() {
    private lateinit var money:String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_withdrawal)
        // initView must run after setContentView because it uses the layout's views, and it sets
        // money, which the fill-all listener reads.
        initView()
        initListener()
    }

    private fun initListener() {
        mTvAll.setOnClickListener {
            mInputMoney.text = Editable.Factory.getInstance().newEditable(money)
        }
        mWithdrawal.setOnClickListener {
            if (mInputMoney.text.isNullOrEmpty()) {
                ToastUtils.showShortToastForCenter(this, "请输入提现金额")
            } else {
                // Rejects "0.", "0.0" and any text that parses to zero or less: "0.00" parses to
                // 0.0 and is rejected, while "0.01" passes.
                if (mInputMoney.text.toString() == "0." || mInputMoney.text.toString() == "0.0" || mInputMoney.text.toString().toDouble() <= 0) {
                    ToastUtils.showShortToastForCenter(this, "请输入正确的充值金额")
                } else {
                    Withdrawal()
                }
            }
        }
    }

    private fun Withdrawal() {
        val maps = TreeMap<String, String>()
        maps["tnum"] = mInputMoney.text.toString()
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/futures/tixian",
            this, maps,
            Any::class.java
        ) { baseRep ->
            ToastUtils.showShortToastForCenter(this, "提现成功")
            // The event is the plain string "refreshStock", so subscribers must match that exact
            // value.
            EventBus.getDefault().post("refreshStock")
            finish()
        }
    }

    private fun initView() {
        money = AppBigDecimal.multiply(intent.getStringExtra("money"), "1", 2)
        mInputMoney.hint = "可提现金额为${money}元"
        whiteBar()
        initToolBar(mStockWithdrawalTb as Toolbar, "提现")
        // Turns a leading "." or "0" into "0." and allows at most two decimal places
        mInputMoney.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            if (source == "." && dest.toString().isEmpty()) {
                return@InputFilter "0."
            }
            if (source == "0" && dest.toString().isEmpty()) {
                return@InputFilter "0."
            }
            if (dest.toString().contains(".")) {
                val index: Int = dest.toString().indexOf(".", 0)
                val stringBuffer = dest.toString().substring(index)
                // A dot plus two digits has length 3 (".25" in "12.25"), so returning "" drops any
                // further characters typed after the dot.
                if (stringBuffer.length == 3 && dstart > index) {
                    return@InputFilter ""
                }
            }
            // Returning null keeps the typed text unchanged.
            null
        })


    }
}
