/*
 * Lets the user place a sell order: on start it fetches the holding's detail and keeps the price
 * limits and held quantity in fields, and a tap on the sell button checks the typed price and
 * quantity against those fields before sending the sell request. The fields start at zero, so
 * until the detail request returns, any nonzero price fails the range check. After a successful
 * sell, string events are posted on EventBus so other screens reload, and a dialog that cannot be
 * cancelled closes this screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.fragment.HoldPositionsData
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import kotlinx.android.synthetic.main.activity_sellout.*
import org.greenrobot.eventbus.EventBus
import java.util.TreeMap

/**
 * 委托卖出
 */
class SelloutActivity : BaseActivity() {
    private var todayPrice: Double = 0.toDouble()
    /**
     * minPrice and maxPrice are the inclusive bounds for the sell price and are filled only by
     * initData's callback.
     */
    private var minPrice: Double = 0.toDouble()
    private var maxPrice: Double = 0.toDouble()
    /**
     * count is the held quantity and is the upper bound for the sell quantity.
     */
    private var count: Double = 0.toDouble()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sellout)
        whiteBar()

        initView()
        initData()
    }

    private fun initData() {
        val list: TreeMap<String, String> = TreeMap()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/detail", this, list, HoldPositionsData::class.java, {
            mDayPrice.text = "昨日成交:  " + it.data.todayPrice
            mMinPrice.text = "跌停:" + it.data.minPrice
            mMaxPrice.text = "涨停" + it.data.maxPrice
            todayPrice = it.data.todayPrice.toDouble()
            minPrice = it.data.minPrice.toDouble()
            maxPrice = it.data.maxPrice.toDouble()
            count = it.data.ciCangNum.toDouble()
            mTransactionCount.text = "可卖股量:  " + it.data.ciCangNum + "股"
        })
    }

    private fun initView() {
        initToolBar(mSellOutTb as Toolbar, "委托卖出")
        mSellOut.setOnClickListener {
            // The checks run in order, and the first one that fails shows a centered toast and
            // stops the click.
            if (mSellOutMoney.text.isNullOrEmpty()) {
                ToastUtils.showShortToastForCenter(this, "请输入卖出价格")
                return@setOnClickListener
            }
            if (mSellOutNum.text.isNullOrEmpty()) {
                ToastUtils.showShortToastForCenter(this, "请输入卖出数量")
                return@setOnClickListener
            }
            val price = mSellOutMoney.text.toString().toDoubleOrNull()
            if (price == null || minPrice > price || price > maxPrice) {
                ToastUtils.showShortToastForCenter(this, "您输入的价格超出涨跌停限制\n请重新输入")
                return@setOnClickListener
            }
            if (mSellOutNum.text.toString().toDouble() <= 0) {
                ToastUtils.showShortToastForCenter(this, "卖出数量不得为0")
                return@setOnClickListener
            }
            // For example, 250 passes the zero check but 250 % 100 = 50 rejects it, while 300
            // passes.
            if (mSellOutNum.text.toString().toInt()%100!=0){
                ToastUtils.showShortToastForCenter(this, "卖出数量必须是100的整数倍")
                return@setOnClickListener
            }
            // Multiplying by "1" at scale 0 gives a whole-number value to compare with the
            // holding. With count 500, a quantity of 600 is rejected as insufficient.
            var num = AppBigDecimal.multiply(mSellOutNum.text.toString(), "1", 0)
            if (num.toDouble() > count) {
                ToastUtils.showShortToastForCenter(this, "可卖出量不足")
                return@setOnClickListener
            }
            sell()

        }


    }

    private fun sell() {
        showPregress()
        val list: TreeMap<String, String> = TreeMap()
        // The typed strings are sent as they are, not the parsed numbers.
        list.put("sellprice", mSellOutMoney.text.toString())
        list.put("sellnum", mSellOutNum.text.toString())
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/sell", this, list, Any::class.java, {
            // Four refresh events are posted. SelloutListActivity reloads on "refreshSellout".
            EventBus.getDefault().post("refreshSellout")
            EventBus.getDefault().post("refreshHoldpositions")
            EventBus.getDefault().post("refreshStock")
            EventBus.getDefault().post("refreshCancelOrder")
            CenterToastSingle(this)
                    .setContentText("发布成功")
                    .setBtnText("确定")
                    .setCancelable(false)
                    .setOnClick { dialog ->
                        dialog.dismiss()
                        // Because the dialog cannot be cancelled, the screen closes only when the
                        // confirm button is tapped.
                        finish()
                    }
                    .show()
        })
    }
}
