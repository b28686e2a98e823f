/*
 * Runs a buy screen for a position: the unit price arrives as the "money" intent extra and the
 * available quantity as "count". A text-change stream on the quantity field checks input against
 * count and writes price times quantity into allMoney and the total label. The plus and minus
 * buttons move the quantity in steps of 100. The buy button validates the quantity, then opens a
 * payment dialog with allMoney, whose confirm callback sends the trade request. On success it
 * posts refresh events over EventBus and closes. A separate request fills the price labels on
 * start.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.text.Editable

import androidx.appcompat.widget.Toolbar

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.fragment.HoldPositionsData
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.cn.cyrinix.xinyongfu.widget.StockRechargeDialog
import com.jakewharton.rxbinding2.widget.RxTextView

import kotlinx.android.synthetic.main.activity_buyingstock.*

import org.greenrobot.eventbus.EventBus

import java.util.TreeMap

class BuyingstockActivity : BaseActivity() {


    /**
     * Assigned only in the text-change subscriber; buy() hands it to the dialog, so a valid
     * quantity must have passed the filter before buy runs.
     */
    private lateinit var allMoney: String
    /**
     * Available quantity taken from the "count" extra; parsed as Double by the filter, the plus
     * button and the buy check.
     */
    private var count: String? = null

    /**
     * initView must run before the listeners are used, because it loads count, which they read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buyingstock)
        initView()
        initListener()
        getData()
    }

    private fun initListener() {

        // The limit check uses the value after adding 100, so a step that would land above count
        // is refused, e.g. count 250 and 200 stays 200.
        mJia.setOnClickListener {
            if (mBuyingCount.text.isNullOrEmpty()) {
                mBuyingCount.text = Editable.Factory.getInstance().newEditable("100")
            } else {
                if (AppBigDecimal.add(mBuyingCount.text.toString(), "100", 0).toDouble() > count!!.toDouble()) {
                    ToastUtils.showShortToastForCenter(this@BuyingstockActivity, "超出可买入量")
                } else {
                    mBuyingCount.text = Editable.Factory.getInstance().newEditable(
                        AppBigDecimal.add(
                            mBuyingCount.text.toString(),
                            "100",
                            0
                        )
                    )
                }
            }


        }
        // A step that would reach zero or below is ignored, e.g. 100 stays 100.
        mJian.setOnClickListener {
            if (mBuyingCount.text.isNullOrEmpty()) {
                return@setOnClickListener
            }
            val substract = AppBigDecimal.substract(mBuyingCount.text.toString(), "100", 0)
            if (substract.toDouble() <= 0) {
                return@setOnClickListener
            }
            mBuyingCount.text = Editable.Factory.getInstance().newEditable(substract)
        }
        mBuying.setOnClickListener {
            // Checks run in order: empty or non-positive, then not a multiple of 100 (e.g. 150),
            // then above count; only a value passing all three reaches buy().
            if (mBuyingCount.text.isNullOrEmpty() || mBuyingCount.text.toString().toDouble() <= 0) {
                ToastUtils.showShortToastForCenter(this@BuyingstockActivity, "请输入买入数量")
            } else {
                if (mBuyingCount.text.toString().toInt() % 100 != 0) {
                    ToastUtils.showShortToastForCenter(this@BuyingstockActivity, "买入数量必须是100的整倍数")
                } else if(mBuyingCount.text.toString().toDouble()>count!!.toDouble()){
                    ToastUtils.showShortToastForCenter(this@BuyingstockActivity, "超出可买入数量")
                }else{
                    buy()
                }
            }

        }
    }

    /**
     * pay() runs only from the dialog's setStockPay callback, not when the dialog opens.
     */
    private fun buy() {
        StockRechargeDialog(this, allMoney, 1)
            .setStockPay {
                pay()
            }
            .show()
    }


    /**
     * Sends the order id from the "id" extra and the raw field text as buynum.
     */
    private fun pay() {
        val fma = TreeMap<String, String>()
        fma["oid"] = intent.getStringExtra("id")
        fma["buynum"] = mBuyingCount.text.toString()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/trans", this, fma, Any::class.java, {
            // Posted as soon as the request succeeds; the other two events wait until the user
            // taps the dialog button.
            EventBus.getDefault().post("refreshBuying")

            CenterToastSingle(this).setContentText("买入成功").setBtnText("确定")
                .setCancelable(false)
                .setOnClick {
                    it.dismiss()
                    EventBus.getDefault().post("reftrshStockList")
                    EventBus.getDefault().post("refreshStock")
                    finish()
                }
                .show()

        })


    }

    /**
     * Sends no parameters and fills the previous-day price and the limit labels from the response
     * data.
     */
    private fun getData() {
        val fma = TreeMap<String, String>()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/detail", this, fma, HoldPositionsData::class.java, {
            mDayPrice.text = "昨日成交:  ${it.data.todayPrice}"
            mMinPrice.text="跌停:${it.data.minPrice}"
            mMaxPrice.text="涨停${it.data.maxPrice}"
        })
    }

    /**
     * Unit price from the "money" extra; multiplied by the quantity for the total.
     */
    private var sellMoney: String? = null

    private fun initView() {
        whiteBar()
        initToolBar(mBuyingStockTb as Toolbar, "买入")
        sellMoney = intent.getStringExtra("money")
        count = intent.getStringExtra("count")
        mCanBuyingCount.text = "可买量:  ${count}股"
        RxTextView.textChanges(mBuyingCount)
            .filter {
                // Input above the available count is cleared and rejected
                if (it.isNotEmpty()) {
                    if (it.toString().toDouble() > count!!.toDouble()) {
                        ToastUtils.showShortToastForCenter(this@BuyingstockActivity, "超出可买入量")
                        mBuyingCount.text.clear()
                        return@filter false
                    }
                }
                // Only non-empty values of at least 1 reach the subscriber, so 0 leaves the total
                // unchanged.
                it.isNotEmpty() && it.toString().toDouble() >= 1
            }
            .subscribe {
                // Total is sellMoney times the entered quantity; it updates both allMoney and the
                // label.
                val multiply = AppBigDecimal.multiply(sellMoney, it.toString(), 2)
                allMoney = multiply
                mAllMoney.text = "总金额: $multiply"
            }





    }
}
