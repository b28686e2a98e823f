/*
 * Lets the user sell part of a held position. It loads the position detail to learn the sellable
 * share count, then lets the user step or type a quantity in lots of 100. It shows the running
 * total against the per-share price passed in the intent, and submits the sale. The field
 * totalCount is filled only by getData's response, and both the plus button and the text filter
 * compare against it, so until that response arrives it is 0. After a successful sale it posts
 * EventBus strings and closes once the dialog is confirmed.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.text.Editable

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.fragment.HoldPositionsData
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle
import com.jakewharton.rxbinding2.widget.RxTextView

import kotlinx.android.synthetic.main.activity_selloutstock.*

import org.greenrobot.eventbus.EventBus

import java.util.TreeMap

class SelloutStockActivity : BaseActivity() {
    /**
     * Per-share price string from the "money" extra, used by the total-amount calculation; null
     * when the extra is absent.
     */
    private var sellMoney: String? = null
    /**
     * Held share count taken from the detail response; stays 0 until that response arrives.
     */
    private var totalCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selloutstock)
        initView()
        getData()
        initListener()
    }

    private fun initListener() {
        mJia.setOnClickListener {
            // An empty field jumps straight to 100 without checking totalCount or the "count"
            // extra.
            if (mSellCount.text.isNullOrEmpty()){
                mSellCount.text = Editable.Factory.getInstance().newEditable("100")
            }else{
                // Adds 100 with scale 0 and accepts the result only if it stays within both
                // totalCount and the "count" extra; e.g. "300" with totalCount 350 gives 400,
                // which shows the toast and leaves the field at 300.
                val s=AppBigDecimal.add(mSellCount.text.toString(),"100",0)
                if (s.toInt().toDouble()>totalCount){
                    ToastUtils.showShortToastForCenter(this,"超出可卖出量")
                }else if(s.toInt().toDouble()>intent.getStringExtra("count")!!.toDouble()){
                    ToastUtils.showShortToastForCenter(this,"超出可卖出量")
                }else{
                    mSellCount.text = Editable.Factory.getInstance().newEditable(AppBigDecimal.add(mSellCount.text.toString(),"100",0))
                }
            }
        }

        mJian.setOnClickListener {
            if (mSellCount.text.isNullOrEmpty()) return@setOnClickListener
            val s=AppBigDecimal.substract(mSellCount.text.toString(),"100",0)
            // Subtracting from "100" yields 0, so this button never takes the field below 100; an
            // entry such as 50 also stays unchanged.
            if (s.toDouble()<=0) return@setOnClickListener
            mSellCount.text = Editable.Factory.getInstance().newEditable(s)
        }

        mSellout.clickView{
            // The quantity must be non-empty, a multiple of 100 and no more than the "count"
            // extra; only then does sell() run.
            if (mSellCount.text.isNullOrEmpty()){
                ToastUtils.showShortToastForCenter(this,"请输入卖出数量")
                return@clickView
            }
            if (mSellCount.text.toString().toInt()%100!=0){
                ToastUtils.showShortToastForCenter(this,"卖出数量必须是100的整倍数")
                return@clickView
            }
            if (mSellCount.text.toString().toDouble()>intent.getStringExtra("count")!!.toDouble()){
                ToastUtils.showShortToastForCenter(this,"超出可卖出数量")
                return@clickView
            }
            sell()
        }
    }

    private fun sell() {
        // Request parameters are the order id from the "id" extra and the entered quantity as
        // buynum.
        val map = TreeMap<String, String>()
        map["oid"] = intent.getStringExtra("id")!!
        map["buynum"] = mSellCount.text.toString()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/trans", this@SelloutStockActivity, map, Any::class.java, { response ->
            EventBus.getDefault().post("refreshSellout")
            CenterToastSingle(this@SelloutStockActivity)
                .setContentText("卖出成功")
                .setBtnText("确定")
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

    private fun initView() {
        whiteBar()
        initToolBar(mSelloutStockTb,"卖出")
        sellMoney=intent.getStringExtra("money")
        RxTextView.textChanges(mSellCount)
            .filter {
                // An amount above totalCount shows the toast and clears the field, which re-runs
                // this filter with empty text. Empty text and amounts below 1 are dropped, so the
                // total label keeps its last value.
                if (it.isNotEmpty()&&it.toString().toDouble()>totalCount){
                    ToastUtils.showShortToastForCenter(this,"超出可卖出量")
                    mSellCount.text.clear()
                    false
                }else{
                    it.isNotEmpty()&&it.toString().toDouble()>=1
                }

            }
            .subscribe {
                // Multiplies the per-share price by the quantity with scale argument 2.
                val s=AppBigDecimal.multiply(sellMoney,it.toString(),2)
                mAllMoney.text = "总金额: "+s
            }
    }

    private fun getData() {
        val map = TreeMap<String, String>()
        // Sends no parameters; the response's ciCangNum fills totalCount, which the plus button
        // and the text filter compare against.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/detail", this@SelloutStockActivity, map, HoldPositionsData::class.java, { response ->
            mDayPrice.text = "昨日成交:  " + response.data!!.todayPrice
            mMinPrice.text = "跌停:" + response.data!!.minPrice
            mMaxPrice.text = "涨停" + response.data!!.maxPrice
            mCanSellCount.text = "可卖量:  " + response.data!!.ciCangNum + "股"
            totalCount=response.data!!.ciCangNum.toInt()
        })
    }
}
