/*
 * Shows a paged list of buy listings fetched from the buylist endpoint through NetUtil. Each page
 * is appended into mData, which the lazily built BuyingAdapter renders. Pull-to-refresh and the
 * EventBus string event both reset page to 1, clear the list and refetch, while load-more
 * increments page before fetching. Tapping a row's buy button opens BuyingstockActivity with that
 * row's count, id and unit price. EventBus registration in onCreate is paired with unregistration
 * in onDestroy.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_buying.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.TreeMap

class BuyingActivity : BaseActivity() {

    /**
     * Shared with the adapter, so every change here must be followed by notifying the adapter for
     * the list to redraw.
     */
    private val mData = arrayListOf<BuyingDataList>()//数据源
    private val mAdapter by lazy {
        BuyingAdapter(R.layout.item_buying_item, mData)
    }
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buying)
        EventBus.getDefault().register(this)
        initView()
        getData(1)
    }

    /**
     * Results are appended and never replace mData, so callers wanting a fresh list clear it
     * first; e.g. load-more with page 2 adds page 2's rows below page 1's.
     */
    private fun getData(page: Int) {

        val map: TreeMap<String, String> = TreeMap()
        map["pageNum"] = page.toString()

        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/futures/buylist",
            this,
            map,
            BuyingData::class.java
        ) {
            mData.addAll(it.data.list)
            mAdapter.notifyDataSetChanged()
            // Turning load-more off once lastPage is true keeps page from climbing past the last
            // page.
            mBuyingRefresh.setEnableLoadmore(!it.data.lastPage)
        }
    }

    private fun initView() {
        whiteBar()
        initToolBar(mBuyingTb, "买入")

        mBuyingRv.layoutManager = LinearLayoutManager(this)
        mBuyingRv.adapter = mAdapter

        mBuyingRefresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(layout: RefreshLayout) {
                page = 1
                mData.clear()
                mAdapter.notifyDataSetChanged()
                getData(1)
                layout.finishRefresh()
            }
        })

        mBuyingRefresh.setOnLoadmoreListener(object : OnLoadmoreListener {
            override fun onLoadmore(layout: RefreshLayout) {
                page++
                getData(page)
                layout.finishLoadmore()
            }
        })

        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            // i indexes mData directly because the adapter wraps that same list.
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when (view.id) {
                    R.id.mBuyingBtn -> {
                        val intent = Intent(this@BuyingActivity, BuyingstockActivity::class.java)
                        intent.putExtra("count", mData[i].curnum)
                        intent.putExtra("id", mData[i].id)
                        intent.putExtra("money", mData[i].sellprice)
                        startActivity(intent)
                    }
                }
            }
        })
    }

    /**
     * Only the exact string reftrshStockList triggers the reset; any other String event is
     * ignored.
     */
    @Subscribe
    fun onEvent(event: String) {
        when (event) {
            "reftrshStockList" -> {
                page = 1
                mData.clear()
                mAdapter.notifyDataSetChanged()
                getData(1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
