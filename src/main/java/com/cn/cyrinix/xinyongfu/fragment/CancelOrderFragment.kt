/*
 * Lists cancellable orders fetched from the futures list endpoint and lets the user cancel one
 * after confirming in a dialog. Data is fetched when the fragment becomes visible to the user and
 * on pull-to-refresh, and each successful response replaces the contents of mData. A confirmed tap
 * on a row's cancel button sends that row's id to the undo endpoint, and success removes the row.
 * mData is the shared state: network callbacks change it in place, then notify the adapter.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BaseRep
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.SelectDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import java.util.TreeMap

class CancelOrderFragment : Fragment() {

    /**
     * Handed to the adapter at construction, so callbacks mutate this list rather than reassigning
     * it.
     */
    val mData = mutableListOf<CancelOrderData>()
    private val mAdapter: CancelOrderAdapter by lazy {
        CancelOrderAdapter(R.layout.item_cancelorderlistitem, mData)
    }

    /**
     * Sends no parameters; on success the list is cleared and refilled, so a refresh never
     * duplicates rows.
     */
    private fun getData() {
        val map = TreeMap<String, String>()
        NetUtil.getJsonArray(
            UrlTestBean.TestUrl + "/b2c/futures/list",
            activity as FragmentActivity,
            map,
            CancelOrderData::class.java,
            { it: BaseRep<List<CancelOrderData>> ->
                mData.clear()
                mData.addAll(it.data)
                mAdapter.notifyDataSetChanged()
            })
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // isAdded guards getData, whose cast of a null activity would throw before the fragment is
        // attached.
        if (isVisibleToUser && isAdded) getData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity, R.layout.fragment_cancelorder, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Load-more is off, so pull-to-refresh is the only gesture that refetches.
        requireView().findViewById<SmartRefreshLayout>(R.id.mCancelOrderRefresh)
            .setEnableLoadmore(false)
        requireView().findViewById<RecyclerView>(R.id.mCancelOrderRv).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = mAdapter
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.mCancelOrderRefresh)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    getData()
                    // The spinner stops as soon as the request is started, not when its response
                    // arrives.
                    refreshLayout.finishRefresh()
                }

            })
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.mCancelOrder -> {
                    SelectDialog(activity as Context)
                        .setContentText("确定要撤单？")
                        .setRightText("确定")
                        .setLeftText("取消")
                        .setOnclickListener {
                            // The position is captured at tap time; undo later removes the row at
                            // that same index.
                            undo(mData[position].id, position)
                            it.dismiss()
                        }
                        .show()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun undo(selluid: String, position: Int) {
        (activity as BaseActivity).showPregress()
        val map = TreeMap<String, String>()
        map.put("bid", selluid)
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/futures/undo",
            activity!!,
            map,
            Any::class.java,
            { it: BaseRep<Any> ->
                ToastUtils.showShortToastForCenter(activity, "撤单成功")
                // Cancelling the row at index 2, for example, removes mData[2] and animates index
                // 2 away.
                mData.removeAt(position)
                mAdapter.notifyItemRemoved(position)
            })
    }
}
