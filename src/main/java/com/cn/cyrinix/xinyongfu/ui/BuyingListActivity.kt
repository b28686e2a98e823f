/*
 * Shows a paged list of buy entries from the futures buylist endpoint and opens a purchase screen
 * for a chosen entry. Each fetch appends a filtered page to mData, the list the adapter was built
 * with. Pull-to-refresh, load-more and the "refreshBuying" EventBus event all go through getData,
 * with page as the shared cursor, so a restart must reset page and clear mData first.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.clickView
import com.cn.cyrinix.xinyongfu.utils.AntiShakeUtils
import com.cn.cyrinix.xinyongfu.utils.NetUtil

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_buying_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BuyingListActivity : BaseActivity() {
    /**
     * getData only ever appends here, so every path that restarts from page 1 clears this list
     * first.
     */
    private val mData: MutableList<BuyingDataList> = ArrayList()
    private val mAdapter by lazy { BuyingListAdapter(R.layout.item_buyinglistitem, mData) }
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buying_list)
        initView()
        getData()
        EventBus.getDefault().register(this)
    }

    /**
     * Requests the current page with type "2". Load-more stays enabled until the response reports
     * its last page.
     */
    private fun getData() {
        showPregress()
        val map: TreeMap<String, String> = TreeMap()
        map["pageNum"] = page.toString()
        map["type"] = "2"
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/futures/buylist",
            this, map, BuyingData::class.java, {
                // keep only the entries of type "2"
                mData.addAll(it.data.list.filter { it.type == "2" })
                mAdapter.notifyDataSetChanged()
                mBuyingListRefresh.setEnableLoadmore(!it.data.lastPage)
            }
        )
    }

    private fun initView() {
        whiteBar()
        initToolBar(mBuyingListTb as Toolbar, "买入")
        whiteBar()
        mBuyingListRv.layoutManager = LinearLayoutManager(this)
        mBuyingListRv.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mBuyingButton -> {
                    if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemChildClickListener
                    startActivity(Intent(this, BuyingstockActivity::class.java).apply {
                        // The extras are read from mData at the clicked position, so mData and the
                        // adapter's rows must stay in the same order.
                        putExtra("count", mData[position].curnum)
                        putExtra("id", mData[position].id)
                        putExtra("money", mData[position].sellprice)
                    })
                }
            }
        }
        mBuyingListRefresh.setOnRefreshListener {
            page = 1
            mData.clear()
            mAdapter.notifyDataSetChanged()
            getData()
            // The refresh indicator is closed as soon as the request is issued, not when its
            // response arrives.
            it.finishRefresh()
        }
        mBuyingListRefresh.setOnLoadmoreListener {
            // Example: after pages 1 and 2 have loaded, page becomes 3 and its entries are
            // appended after the existing ones.
            page++
            getData()
            it.finishLoadmore()
        }
        mCommissionBuying.clickView {
            startActivity(Intent(this, CommissionBuyingActivity::class.java))
        }
    }

    @Subscribe
    fun onEvent(event: String) {
        // Any other String posted on the bus is ignored here.
        if (event == "refreshBuying") {
            page = 1
            mData.clear()
            mAdapter.notifyDataSetChanged()
            getData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
