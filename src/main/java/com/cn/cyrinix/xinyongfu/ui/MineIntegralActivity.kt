/*
 * Shows the user's points centre: a RecyclerView of point tasks backed by mData, and totals filled
 * from /b2c/point/info. Each onResume reloads the info, replaces the list contents and stores
 * curMoney, which the withdrawal button passes to IntegralWithdrawalActivity as "money".
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.IntegralAdapter
import com.cn.cyrinix.xinyongfu.bean.IntegralBean
import com.cn.cyrinix.xinyongfu.bean.IntegralItem
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import kotlinx.android.synthetic.main.activity_mine_integral.*
import java.util.TreeMap

/**
 * 积分中心: the user's points, the money they can withdraw and the point tasks (IntegralAdapter).
 */
class MineIntegralActivity : BaseActivity() {
    private val mData = mutableListOf<IntegralItem>()
    /**
     * Lazy, but first built in onCreate when it is attached. It shares the mData list, so changing
     * mData and then notifying is how the list updates.
     */
    private val mAdapter by lazy { IntegralAdapter(R.layout.item_integral, mData) }
    /**
     * Starts at "0", so a tap on withdraw before the first reply arrives hands over "0".
     */
    private var curMoney = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_integral)
        mIntegralRv.layoutManager = LinearLayoutManager(this)
        mIntegralRv.adapter = mAdapter
        mBack.setOnClickListener { finish() }
        mWithdrawal.setOnClickListener {
            startActivity(Intent(this, IntegralWithdrawalActivity::class.java).putExtra("money", curMoney))
        }
    }

    // Loaded on every return, so a withdrawal or a finished task shows at once.
    override fun onResume() {
        super.onResume()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/point/info", this, TreeMap(), IntegralBean::class.java, {
            val bean = it.data
            curMoney = bean.curMoney
            mTotalPoint.text = bean.totalPoint
            mTodayPoint.text = "今日获得" + bean.todayPoint + "积分"
            mFinishNum.text = "已完成任务" + bean.finishNum + "/" + bean.totalNum
            mCurMoney.text = "可提现" + bean.curMoney + "元"
            // The list is cleared before adding so that repeated resumes do not duplicate tasks.
            mData.clear()
            mData.addAll(bean.mList)
            mAdapter.notifyDataSetChanged()
        })
    }
}
