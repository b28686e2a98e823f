/*
 * Shows a holdings summary from the futures detail endpoint and routes its buttons to the
 * withdrawal, recharge, sell and buy screens. getData fills six text views from the response. It
 * runs once the view exists, again whenever the pager marks the fragment visible, and whenever a
 * "refreshStock" string is posted on the default EventBus. Registration is undone only in
 * onDestroy, so events can still arrive after the view is gone, and the null-view guard in the
 * callback covers that case.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.ui.BuyingListActivity
import com.cn.cyrinix.xinyongfu.ui.SelloutListActivity
import com.cn.cyrinix.xinyongfu.ui.StockRechargeActivity
import com.cn.cyrinix.xinyongfu.ui.StockWithdrawalActivity
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import java.util.TreeMap
import kotlinx.android.synthetic.main.fragment_holdpositions.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class HoldPositionsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_holdpositions, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same instance when its view is recreated, and
        // EventBus rejects a second register of one subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getData()
        mWithdrawal.setOnClickListener {
            val intent = Intent(activity, StockWithdrawalActivity::class.java)
            // Passes the balance as currently displayed, so before the first response arrives it
            // carries the layout's initial text.
            intent.putExtra("money", mCurrentMoney.text.toString())
            startActivity(intent)
        }
        mRecharge.setOnClickListener {
            startActivity(Intent(activity, StockRechargeActivity::class.java))
        }
        mSell.clickView {
            startActivity(Intent(activity, SelloutListActivity::class.java))
        }
        mBuy.clickView {
            startActivity(Intent(activity, BuyingListActivity::class.java))
        }
    }

    fun getData() {
        val params = TreeMap<String, String>()
        val url = UrlTestBean.TestUrl + "/b2c/futures/detail"
        NetUtil.get(
            url,
            activity as FragmentActivity,
            params,
            HoldPositionsData::class.java
        ) { rep ->
            if (view == null) return@get
            mTotalMoney.text = rep.data.totalMoney
            mCurrentMoney.text = rep.data.currentMoney
            // The shown count is AppBigDecimal.add of ciCangNum and lockNum, with 0 as the third
            // argument, rather than either field alone.
            mCiCangNum.text = AppBigDecimal.add(rep.data.ciCangNum, rep.data.lockNum, 0)
            mAvgPrice.text = rep.data.avgPrice
            mTodayPrice.text = rep.data.todayPrice
            mTotalProfit.text = rep.data.totalProfit
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can be set before the fragment is attached; without isAdded, activity would be
        // null and the cast inside getData would fail.
        if (isVisibleToUser && isAdded){
            getData()
        }
    }

    @Subscribe
    fun onEvent(event: String) {
        // Any String posted on the bus reaches this method, but only "refreshStock" triggers a
        // reload and all others are ignored.
        when (event) {
            "refreshStock" -> {
                getData()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
