/*
 * Shows a VIP member's dashboard and routes taps from it to related screens. onCreate styles the
 * status bar, registers with EventBus, wires click listeners, then calls initData, which fetches
 * invite and income info for MyApplication.userId and fills the views in its callback. That
 * callback also stores shareCode and rate, which the invitation and withdrawal clicks read later,
 * so those taps carry null or stale values until a response arrives. A "vipRefresh" string posted
 * on EventBus re-runs the fetch, and onDestroy unregisters to match onCreate.
 */
package com.cn.cyrinix.xinyongfu.vip

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.VipInfo
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.InternalOptionsActivity
import com.cn.cyrinix.xinyongfu.ui.InvitationPerviewActivity
import com.cn.cyrinix.xinyongfu.ui.MyInvitationShopActivity
import com.cn.cyrinix.xinyongfu.ui.MyInvitationUserActivity
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.widget.GlideCircleTransform
import com.gyf.barlibrary.ImmersionBar
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_vip_center_native.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class VipCenterNativeActivity : BaseActivity() {
    /**
     * Set from the last response; forwarded as the "code" extra to InvitationPerviewActivity, and
     * null before the first load.
     */
    private var shareCode: String? = null
    /**
     * Withdraw rate from the response; while null, the withdraw button does nothing.
     */
    private var rate: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_center_native)
        ImmersionBar.with(this).statusBarColor("#2d94ee").fitsSystemWindows(true).init()
        // Must be paired with the unregister in onDestroy, or the bus keeps delivering to a
        // finished activity.
        EventBus.getDefault().register(this)
        initListener()
        initData()
    }
    private fun initData() {
        // A TreeMap keeps query parameters in key order; here there is only userId.
        val params = TreeMap<String, String>()
        val userId = MyApplication.userId
        params.put("userId", userId)
        // The lambda runs with the parsed VipCenterData; a null data field leaves every view
        // unchanged.
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/tvip/getVipInviteInfo", this,
                params, VipCenterData::class.java, {
            if (it.data != null) {
                mVipNum.setText(it.data.totalVipNum)
                mUserName.setText(it.data.userName)
                mEndTime.setText("开通时间： " + it.data.vipStartDate)
                mInvitationUser.setText(it.data.userNum)
                mInvitationShop.setText(it.data.shopNum)
                mTodayMoney.setText(it.data.todayPrice)
                mBiPrice.setText(it.data.biPrice)
                // A "+" anywhere in biPrice picks the first color, otherwise the second.
                if (it.data.biPrice.contains("+")) {
                    mBiPrice.setTextColor(Color.parseColor("#FF563D"))
                } else {
                    mBiPrice.setTextColor(Color.parseColor("#9DEC9D"))
                }
                // An exact "0.00%" has no sign, so it is shown as "+0.00%" with the same color as
                // a positive value.
                if (it.data.biPrice == "0.00%") {
                    mBiPrice.setText("+" + it.data.biPrice)
                    mBiPrice.setTextColor(Color.parseColor("#FF563D"))
                }
                // Show the balance cut to at most two decimals
                val money = it.data.money
                // Example: "12.3456" has dot 2, so substring(0, 5) gives "12.34"; "5.1" gives
                // minOf(4, 3) = 3 and stays "5.1".
                val dot = money.indexOf(".")
                mUserMoney.setText(
                        if (dot < 0) money
                        else money.substring(0, minOf(dot + 3, money.length))
                )
                Glide.with(this)
                        .load(it.data.faceUrl)
                        .placeholder(R.drawable.icon_main)
                        .transform(GlideCircleTransform(this))
                        .into(mUserHeader)
                shareCode = it.data.shareCode
                mCode.setText(shareCode)
                rate = it.data.withdrawRate
                // Every entry with status "2" overwrites the current level views, so the last such
                // entry wins; with none, the views keep their old text.
                it.data.vipLevels.forEach {
                    if (it.status == "2") {
                        mCurrentIndex.setText(it.level1)
                        mCurrentMoney.setText(it.levelmoney)
                    }
                }
            }
        })
    }
    /**
     * Fills a subset of the header views from a VipInfo, labelling the end date rather than the
     * start date and showing money without truncation.
     */
    private fun setData(data: VipInfo) {
        mUserName.setText(data.userName)
        mEndTime.setText("到期时间： " + data.vipEndDate)
        mInvitationUser.setText(data.userNum)
        mInvitationShop.setText(data.shopNum)
        mUserMoney.setText(data.money)
        Glide.with(this)
                .load(data.faceUrl)
                .placeholder(R.drawable.icon_main)
                .transform(GlideCircleTransform(this))
                .into(mUserHeader)
        shareCode = data.shareCode
        rate = data.withdrawRate
    }
    private fun initListener() {
        mVipPermission.setOnClickListener {
            var intent = Intent(this, InvitationPerviewActivity::class.java)
            intent.putExtra("code", shareCode)
            startActivity(intent)
            MobclickAgent.onEvent(this, "vip_vipRegular")
        }
        mMyInvitationShop.clickView {
            startActivity(Intent(this, MyInvitationShopActivity::class.java))
        }
        mMyInvitationUser.setOnClickListener {
            startActivity(Intent(this, MyInvitationUserActivity::class.java))
        }
        mStock.clickView {
            startActivity(Intent(this, InternalOptionsActivity::class.java))
            MobclickAgent.onEvent(this, "vip-internaloptions")
        }
        mStock1.clickView {
            startActivity(Intent(this, InternalOptionsActivity::class.java))
            MobclickAgent.onEvent(this, "vip-internaloptions")
        }
        mVipDetail.clickView {
            var intent = Intent(this, CustomFlutterActivity::class.java)
            intent.putExtra("route", "vipDetail")
            startActivity(intent)
        }
        mInvitationButton.clickView {
            var intent = Intent(this, InvitationPerviewActivity::class.java)
            intent.putExtra("code", shareCode)
            startActivity(intent)
        }
        // The withdrawal screen gets the money text as displayed, already cut to two decimals,
        // plus the stored rate.
        mOut.setOnClickListener {
            if (rate == null)
                return@setOnClickListener
            var intent = Intent(this, VipWithdrawalActivity::class.java)
            intent.putExtra("money", mUserMoney.text.toString())
            intent.putExtra("rate", rate)
            startActivity(intent)
            MobclickAgent.onEvent(this, "vip_withdraw")
        }
        mDatiles.setOnClickListener {
            startActivity(Intent(this, IncomeDetailsActivity::class.java))
            MobclickAgent.onEvent(this, "vip_profit")
        }
        mFinish.setOnClickListener {
            finish()
        }
    }
    /**
     * Receives any String posted on the default bus; only "vipRefresh" triggers a reload.
     */
    @Subscribe
    fun onEvent(s: String) {
        if (s == "vipRefresh") {
            initData()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
