/*
 * Shows a paged list of sell entries and lets the user start a new sell order or sell a listed
 * entry. page and mData are shared by getData, pull-to-refresh, load-more and the "refreshSellout"
 * event. Resets set page to 1 and clear the list before fetching, while load-more increments page
 * and appends. EventBus registration happens in onCreate and is undone in onDestroy, so a sell
 * from SelloutActivity reloads this list.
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
import kotlinx.android.synthetic.main.activity_sellout_list.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.TreeMap

/**
 * 卖出列表页
 */
class SelloutListActivity : BaseActivity() {
    /**
     * page is a 1-based page number and is sent as pageNum.
     */
    private var page = 1
    private val mData = mutableListOf<BuyingDataList>()
    /**
     * The adapter wraps mData itself, so the view changes only after mData is mutated and
     * notifyDataSetChanged is called.
     */
    private val mAdapter by lazy { SellOutListAdapter(R.layout.item_selloutlistitem, mData) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sellout_list)
        initView()
        getData()
        EventBus.getDefault().register(this)
    }

    private fun getData() {
        showPregress()
        val list: TreeMap<String, String> = TreeMap()
        list.put("pageNum", page.toString())
        // type "1" is requested, and the response is also filtered to type "1", so a page may add
        // fewer rows than the server returned.
        list.put("type","1")
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/futures/buylist", this, list, BuyingData::class.java, {
            mData.addAll(it.data.list.filter { it.type == "1" })
            mAdapter.notifyDataSetChanged()
            // Load-more is turned off once the server reports the last page and is turned back on
            // by any later response that is not the last page.
            mSellOutListRefresh.setEnableLoadmore(!it.data.lastPage)
        })
    }

    private fun initView() {
        whiteBar()
        initToolBar(mSelloutListTb as Toolbar, "卖出")
        mSellOutListRv.layoutManager = LinearLayoutManager(this)
        mSellOutListRv.adapter = mAdapter

        mCommissionSale.clickView {
            startActivity(Intent(this@SelloutListActivity, SelloutActivity::class.java))
        }

        mSellOutListRefresh.setOnRefreshListener {
            page = 1
            mData.clear()
            mAdapter.notifyDataSetChanged()
            getData()
            // The refresh indicator stops right away instead of waiting for the request, which
            // shows its own progress.
            it.finishRefresh()
        }
        mSellOutListRefresh.setOnLoadmoreListener {
            // page advances before the request, so the fetch asks for the next page.
            page++;
            getData()
            it.finishLoadmore()
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mSelloutButton) {
                // Repeated quick taps on the same button are ignored.
                if (AntiShakeUtils.isInvalidClick(view)) return@setOnItemChildClickListener
                val intent = Intent(this, SelloutStockActivity::class.java)
                // The row's curnum, id and sellprice are passed as the "count", "id" and "money"
                // extras.
                intent.putExtra("count", mData[position].curnum)
                intent.putExtra("id", mData[position].id)
                intent.putExtra("money", mData[position].sellprice)
                startActivity(intent)
            }
        }
    }

    //接收通知
    @Subscribe
    fun onEvent(event: String) {
        // Other event strings are ignored. This event does the same reset as pull-to-refresh.
        if (event == "refreshSellout") {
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
