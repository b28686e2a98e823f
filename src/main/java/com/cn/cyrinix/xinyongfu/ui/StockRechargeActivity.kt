/*
 * Lets the user enter a recharge amount, pick a payment method in a dialog, and submit it. The
 * chosen method is kept in payType, and the submit handler uses it to pick a path. Balance and
 * piggy-bank payments go straight to the recharge endpoint. WeChat and Alipay first create a
 * server order, then hand its data to the payment SDK and save the order number in ACache for the
 * later status query. An EventBus subscription, registered in onCreate and removed in onDestroy,
 * closes the screen when a "stockRechargeSuccess" string arrives.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import androidx.appcompat.widget.Toolbar
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.WXPay
import com.cn.cyrinix.xinyongfu.aliPay
import com.cn.cyrinix.xinyongfu.getHandler
import com.cn.cyrinix.xinyongfu.queryAliOrder
import com.cn.cyrinix.xinyongfu.bean.AliPayData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.WxPayInfo
import com.cn.cyrinix.xinyongfu.utils.ACache
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.cn.cyrinix.xinyongfu.widget.StockRechargeDialog
import java.util.TreeMap
import kotlinx.android.synthetic.main.activity_stock_recharge.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StockRechargeActivity : BaseActivity() {
    /**
     * -1 means no method picked yet. The dialog callbacks set 0 for balance, 1 for piggy bank, 2
     * for WeChat and 3 for Alipay, and the value stays set when the dialog is opened again.
     */
    private var payType = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stock_recharge)
        // Registered before any payment starts, so onEvent can receive the success string;
        // onDestroy removes the registration.
        EventBus.getDefault().register(this)
        initView()
        initListener()
    }

    private fun initListener() {
        mChosePay.setOnClickListener {
            if (mMoney.text.toString().isEmpty()) {
                ToastUtils.showShortToastForCenter(this@StockRechargeActivity, "请输入充值金额")
                return@setOnClickListener
            }
            // The dialog gets the amount text as it is now, so an amount edited later is not
            // passed to it again.
            StockRechargeDialog(this@StockRechargeActivity, mMoney.text.toString())
                    .balancePay {
                        mBankName.text = "余额"
                        payType = 0
                    }
                    .financialPay {
                        mBankName.text = "存钱罐"
                        payType = 1
                    }
                    .setWxPayListener {
                        mBankName.text = "微信支付"
                        payType = 2
                    }
                    .setAliPayListener {
                        mBankName.text = "支付宝支付"
                        payType = 3
                    }
                    .show()
        }
        mRecharge.setOnClickListener {
            if (mMoney.text.toString().isEmpty()) {
                ToastUtils.showShortToastForCenter(this@StockRechargeActivity, "请输入充值金额")
                return@setOnClickListener
            }
            // These partial decimals are rejected with the same message as a zero amount, before
            // the text is parsed as a number.
            if (mMoney.text.toString() == "0." || mMoney.text.toString() == "0.0") {
                ToastUtils.showShortToastForCenter(this@StockRechargeActivity, "请输入正确的充值金额")
                return@setOnClickListener
            }
            // Catches values such as "0.00", which parses to 0.0.
            if (mMoney.text.toString().toDouble() <= 0) {
                ToastUtils.showShortToastForCenter(this@StockRechargeActivity, "请输入正确的充值金额")
                return@setOnClickListener
            }
            if (payType == -1) {
                ToastUtils.showShortToastForCenter(this@StockRechargeActivity, "请选择支付方式")
                return@setOnClickListener
            }
            when (payType) {
                // The payment paths differ only in the payway code sent, "23" for balance and "24"
                // for piggy bank.
                0 -> Pay("23")
                1 -> Pay("24")
                2 -> wxPay()
                3 -> aliPay()
            }
        }
    }

    private fun aliPay() {
        // Each payment path also needs at least 1, so an amount such as 0.5 passes the submit
        // checks but stops here.
        if(mMoney.text.toString().toDouble()<1){
            ToastUtils.showShortToastForCenter(this,"充值金额应大于1元")
            return
        }
        showPregress()
        //充值下单
        val map = TreeMap<String, String>()
        map["money"] = mMoney.text.toString()
        map["busitype"] = "31"
        map["paytype"] = "2"
        NetUtil.post(UrlTestBean.TestUrl + "/b2c/weixin/apppay", this, map, AliPayData::class.java, {
            // The order number is saved before the SDK is launched, so checkResult can read it
            // back under "zfbOrder" once the SDK returns.
            ACache.get(this).put("zfbOrder", it.data.orderno)
            this.aliPay(it.data.orderInfo, getHandler { code ->
                checkResult(code)
            })
        })
    }

    /**
     * Only the code "9000" leads to a server query of the saved order with business type "31". Any
     * other code shows the failure toast and makes no query.
     */
    fun checkResult(code: String) {
        when (code) {
            "9000" -> {
                queryAliOrder(this, ACache.get(this).getAsString("zfbOrder"), "31")
            }
            else -> {
                ToastUtils.showShortToastForCenter(this, "充值失败")
            }

        }
    }

    private fun wxPay() {
        if(mMoney.text.toString().toDouble()<1){
            ToastUtils.showShortToastForCenter(this,"充值金额应大于1元")
            return
        }
        showPregress()
        //微信支付
        val map = TreeMap<String, String>()
        map["money"] = mMoney.text.toString()
        map["busitype"] = "21"
        // This path uses GET without a paytype field, while the Alipay path POSTs to the same path
        // with one. The response's signing fields are passed to WXPay in order.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/weixin/apppay", this, map, WxPayInfo::class.java, {
            WXPay("",
                    it.data.appid, it.data.partnerid,
                    it.data.prepayid, it.data.noncestr,
                    it.data.timestamp, it.data.sign)
            // The order number and business type "21" are saved under separate keys after WXPay is
            // called.
            ACache.get(this@StockRechargeActivity).put("wxpayorder", it.data.orderno)
            ACache.get(this@StockRechargeActivity).put("wxpaytype","21")
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: String) {
        // Events are plain strings, so any other string posted on the bus is ignored here.
        if (event == "stockRechargeSuccess") {
            EventBus.getDefault().post("refreshStock")
            finish()
        }
    }

    private fun Pay(payWay: String) {
        if(mMoney.text.toString().toDouble()<1){
            ToastUtils.showShortToastForCenter(this,"充值金额应大于1元")
            return
        }
        val map = TreeMap<String, String>()
        map["cnum"] = mMoney.text.toString()
        map["payway"] = payWay
        // The response body is not read; success is shown through a dialog. "refreshStock" is
        // posted and the screen closed only when its button is tapped.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/chongzhi", this, map, Any::class.java, {
            CenterToastSingle(this@StockRechargeActivity)
                    .setContentText("充值成功")
                    .setBtnText("确定")
                    .setOnClick {
                        EventBus.getDefault().post("refreshStock")
                        finish()
                    }
                    .show()
        })

    }

    private fun initView() {
        whiteBar()
        initToolBar(mStockRechargeTb as Toolbar, "账户充值")
        //过滤小数点后超过两位
        mMoney.filters = arrayOf(
        object : InputFilter {
            // Returning null keeps the typed text, "" drops it and any other string replaces it.
            // For example, typing "." or "0" into an empty field gives "0.", so an amount never
            // starts with a bare zero.
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): String? {
                if (source == "." && dest.toString().isEmpty()) {
                    return "0."
                }
                if (source == "0" && dest.toString().isEmpty()) {
                    return "0."
                }
                if (dest.toString().contains(".")) {
                    val index = dest.toString().indexOf(".", 0, false)
                    // Once the text after the point is the point plus two digits (".25"), any
                    // further input typed after the point is rejected.
                    if (dest.toString().substring(index).length == 3 && dstart > index)
                        return ""
                }
                return null
            }


        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so a finished activity is no longer sent
        // events.
        EventBus.getDefault().unregister(this)
    }
}
