/*
 * Shows the details of one bill entry, either fetched from the server or taken from the launching
 * intent. `initView` copies the intent extras into fields, and must run first because `onCreate`
 * branches on the `type` it reads. For type 0, `getData` posts the `discountId` to the voucher
 * endpoint, and `setData` fills the views from the Gson-parsed `CouponInfoBean`. For any other
 * type, `setElseData` fills the same views straight from the extras and picks the top icon by the
 * `consumetype` text.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.graphics.Paint
import android.os.Bundle
import android.view.View

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.CouponInfoBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.google.gson.Gson

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_bill_detail.*

import okhttp3.Response

class BillDetailActivity : BaseActivity() {

    /**
     * Defaults to 0 when the intent has no "type" extra, so the server path is the default.
     */
    private var type: Int = 0//0、正常详情  1、自定义
    private var money: String? = null
    private var payway: String? = null
    private var discount: String? = null
    private var time: String? = null
    private var ordernumber: String? = null
    private var consumetype: String? = null
    private var discountId: String? = null
    private var consumedetail: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_detail)
        initView()
        initClick()
        // Any value other than 0 takes the local path, not just 1.
        if (type == 0) {
            getData()
        } else {
            setElseData()
        }

    }

    private fun setElseData() {
        // Each branch compares the whole `consumetype` string. An unmatched or null value falls
        // through to the last else and gets the zhuanzhang icon.
        if (consumetype == "充值") {
            mIvTop.setImageResource(R.drawable.ic_transaction_recharge)
        } else if (consumetype == "提现") {
            mIvTop.setImageResource(R.drawable.ic_deposit)
        } else if (consumetype == "消费") {
            mIvTop.setImageResource(R.drawable.ic_consume)
            // The three discount rows are shown only for "消费", and are hidden again below when
            // there is no usable discount.
            tv_money_discount.visibility = View.VISIBLE
            mTvMoneyDiscount.visibility = View.VISIBLE
            tv_line2.visibility = View.VISIBLE
        } else if (consumetype == "收益") {
            mIvTop.setImageResource(R.drawable.ic_buy_financial)
        } else if (consumetype == "回款") {
            mIvTop.setImageResource(R.drawable.ic_buy_financial)
        } else if (consumetype == "转账") {
            mIvTop.setImageResource(R.drawable.zhuanzhang)
        } else if (consumetype == "还款") {
            mIvTop.setImageResource(R.drawable.ic_transaction)
        } else if (consumetype == "投资") {
            mIvTop.setImageResource(R.drawable.ic_buy_financial)
        } else if (consumetype == "理财红包返还") {
            mIvTop.setImageResource(R.mipmap.hongbaofanhuan)
        } else {
            mIvTop.setImageResource(R.drawable.zhuanzhang)
        }

        mTvMoney.setText(money + "")
        mTvBillNumber.setText(this.ordernumber)
        mTvPayTime.setText(this.time)
        mTvPayType.setText(this.payway)
        mTvPayShop.setText(this.consumedetail)
        mTvMoneyDiscount.setText(this.discount)
        mTvType.setText(this.consumetype)

        // This runs after the type branches, so an empty, null or "无优惠" discount hides the rows
        // even for "消费".
        if (discount.isNullOrEmpty() || discount == "无优惠") {
            tv_money_discount.visibility = View.GONE
            mTvMoneyDiscount.visibility = View.GONE
            tv_line2.visibility = View.GONE
        }
    }

    private fun getData() {
        // With no id, nothing is requested, and the views stay as inflated from the layout.
        if (discountId.isNullOrEmpty()) {
            return
        }
        // `TreeMap` keeps the request parameters sorted by key.
        var map = TreeMap<String, String>()
        map.put("tDiscountDetailId", "$discountId")
        map.put("type", "2")
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher2/getVoucheInfo.do", this, map, object : RequestResultListener {
            override fun onSuccess(response: String, tag: Int, call: Response) {
                // Only an HTTP 200 response is parsed. Any other code shows the raw response body
                // as a centered toast.
                if (call.code() == 200) {
                    var data = Gson().fromJson(response, CouponInfoBean::class.java)
                    setData(data)
                } else {
                    ToastUtils.showShortToastForCenter(this@BillDetailActivity, response)
                }

            }
        })

    }

    /**
     * Unlike `setElseData`, this always shows the discount rows and the consume icon, whatever the
     * discount value is.
     */
    private fun setData(data: CouponInfoBean) {
        mTvMoney.setText(data.detail.money.toString() + "")
        mTvBillNumber.setText(data.detail.ordernumber)
        mTvPayTime.setText(data.detail.tradeTime)
        mTvPayType.setText(data.detail.payway)
        mTvType.setText(data.detail.consumetype)
        mTvPayShop.setText(data.detail.consumedetail)
        mTvMoneyDiscount.setText(data.detail.discount)

        tv_money_discount.visibility = View.VISIBLE
        mTvMoneyDiscount.visibility = View.VISIBLE
        tv_line2.visibility = View.VISIBLE
        mIvTop.setImageResource(R.drawable.ic_consume)
    }

    private fun initClick() {
        mIvBack.setOnClickListener { finish() }
    }

    private fun initView() {
        type = intent.getIntExtra("type", 0)
        money = intent.getStringExtra("money")
        payway = intent.getStringExtra("payway")
        discount = intent.getStringExtra("discount")
        time = intent.getStringExtra("time")
        ordernumber = intent.getStringExtra("ordernumber")
        consumetype = intent.getStringExtra("consumetype")
        discountId = intent.getStringExtra("discountId")
        // The key here is read with a capital C, unlike the other extras.
        consumedetail = intent.getStringExtra("Consumedetail")
        // `setFlags` replaces the paint's whole flag set with just the strike-through flag.
        mTvMoneyFull.paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG)
    }
}
