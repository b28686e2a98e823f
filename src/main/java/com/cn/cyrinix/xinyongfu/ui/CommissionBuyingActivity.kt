/*
 * Runs the buy-order screen. On creation it fetches a detail record, which sets the price-limit
 * and balance labels and the fields used for checking. The buy button checks the typed price and
 * quantity against those fields. It then either shows a dialog when the cost exceeds the balance
 * or sends the order. Until the detail request returns, both limits stay 0.0, so any non-zero
 * price is rejected.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.fragment.HoldPositionsData
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.cn.cyrinix.xinyongfu.widget.CommissionBuyingDialog

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_commission_buying.*

import org.greenrobot.eventbus.EventBus

class CommissionBuyingActivity : BaseActivity() {
    private var todayPrice = 0.0
    private var minPrice =0.0
    private var maxPrice =0.0
    private var totalMoney =0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission_buying)
        whiteBar()
        initView()
        initData()
    }

    private fun initView() {
        initToolBar(mBuyingTb, "委托买入")
        mBuying.setOnClickListener {
            if (mBuyingMoney.text == null || mBuyingMoney.text.length == 0) {
                ToastUtils.showShortToastForCenter(this, "请输入买入价格")
            } else if (mBuyingNum.text == null || mBuyingNum.text.length == 0) {
                ToastUtils.showShortToastForCenter(this, "请输入买入数量")
            } else if (mBuyingMoney.text.toString().toDoubleOrNull().let { it == null || minPrice > it || it > maxPrice }) {
                ToastUtils.showShortToastForCenter(this, "您输入的价格超出涨跌停限制\n请重新输入")
            } else {
                // This blocks zero or negative quantities.
                if (mBuyingNum.text.toString().toDouble() <= 0) {
                    ToastUtils.showShortToastForCenter(this, "买入数量不得为0");
                } else if (mBuyingNum.text.toString().toInt() % 100 != 0) {
                    ToastUtils.showShortToastForCenter(this, "买入数量必须是100的整数倍");
                } else {
                    // Cost is quantity × price, e.g. 200 × 10.5 = 2100. When that exceeds the
                    // fetched balance, only the dialog appears and no request is sent.
                    if (AppBigDecimal.multiply(mBuyingNum.text.toString(), mBuyingMoney.text.toString(),0).toDouble() > totalMoney) {
                        val commissionBuyingDialog = CommissionBuyingDialog(this)
                        commissionBuyingDialog.show()
                    } else {
                        buying()
                    }
                }
            }
        }
    }

    private fun buying() {
      showPregress()
      val maps = TreeMap<String, String>()
      // Price and quantity are sent as the text typed, not as the parsed numbers.
      maps["buyprice"] = mBuyingMoney.text.toString()
      maps["buynum"] = mBuyingNum.text.toString()
      NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/wantbuy", this, maps, Any::class.java, {
          // These string events are posted only on a successful reply, so subscribers can reload
          // their buy and cancel lists.
          EventBus.getDefault().post("refreshBuying")
          EventBus.getDefault().post("refreshCancelOrder")
          CenterToastSingle(this)
              .setContentText("委托成功")
              .setBtnText("确定")
              .setOnClick { finish() }.show()
      })
    }

    private fun initData() {
        val map = TreeMap<String, String>()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/detail", this, map, HoldPositionsData::class.java, {
            mDayPrice.text = "昨日成交:  " + it.data.todayPrice
            mMinPrice.text = "跌停:" + it.data.minPrice
            mMaxPrice.text = "涨停" + it.data.maxPrice
            todayPrice = it.data.todayPrice.toDouble()
            minPrice = it.data.minPrice.toDouble()
            maxPrice = it.data.maxPrice.toDouble()
            // This balance is the limit the cost check compares against.
            totalMoney = it.data.buyMoney.toDouble()
            mTotalMoney.text = "可用余额: ${it.data.buyMoney}元"
        })

    }
}
