/*
 * Shows the order query list, page by page, in a pull-to-refresh RecyclerView. getData requests
 * one page by pageNum, appends its list to mData, which backs QueryOrderAdapter, and notifies the
 * adapter. When the response marks the last page, getData turns load-more off. A refresh resets
 * page to 1 and clears mData before fetching, while load-more advances page first.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import kotlinx.android.synthetic.main.fragment_cancelorder.*
import java.util.ArrayList
import java.util.TreeMap

class QueryOrderFragment : Fragment() {

    /**
     * Appended to only by getData and cleared only on refresh, so it holds the pages loaded so
     * far, in order.
     */
    private val mData = ArrayList<QueryListData>()
    private val mAdapter by lazy { QueryOrderAdapter(R.layout.item_queryorder, mData) }
    /**
     * After the first load and two load-mores, this is 3.
     */
    private var page = 1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_cancelorder,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getData(1)
        mCancelOrderRv.layoutManager = LinearLayoutManager(activity)
        mCancelOrderRv.adapter = mAdapter
        mCancelOrderRefresh.setOnRefreshListener {
            page = 1
            mData.clear()
            mAdapter.notifyDataSetChanged()
            // Load-more may have been turned off when the last page arrived, so a refresh has to
            // turn it back on.
            mCancelOrderRefresh.setEnableLoadmore(true)
            getData(page)
            // finishRefresh runs as soon as getData returns, not from its callback.
            it.finishRefresh()
        }
        mCancelOrderRefresh.setOnLoadmoreListener {
            page++
            getData(page)
            it.finishLoadmore()
        }
    }

    fun getData(page: Int){
        val map = TreeMap<String, String>()
        map.put("pageNum", page.toString())
        NetUtil.get<QueryStockData>("${UrlTestBean.TestUrl}/b2c/futures/query", activity!!, map, QueryStockData::class.java) {
            mData.addAll(it.data.list)
            mAdapter.notifyDataSetChanged()
            if (it.data.lastPage){
                mCancelOrderRefresh.setEnableLoadmore(false)
            }
        }
    }

}
