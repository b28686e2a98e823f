/*
 * Shows a paged list of transaction records fetched from the tradeDetail endpoint with tradetype
 * 2, with the records appended into mData. The adapter is built over that same list, so rows
 * change only by editing mData and then notifying the adapter. Pull-to-refresh empties the list
 * and reloads page 1, and load-more asks for mPage + 1. Tapping a row opens BillDetailActivity
 * with that record's fields as extras.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.TransactionDetailData
import com.cn.cyrinix.xinyongfu.bean.TransactionDetailPageData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.xlp.ui.BillDetailActivity

import kotlinx.android.synthetic.main.activity_transaction_detail_new.*

import java.util.TreeMap

class TransactionDetailNewActivity : BaseActivity() {
    /**
     * Last page handled by the response callback, not the last page requested.
     */
    private var mPage = 1
    /**
     * The adapter holds this exact list instance, so it must be mutated in place and never
     * reassigned, or the adapter keeps showing the old list.
     */
    private var mData = mutableListOf<TransactionDetailData>()
    /**
     * Built on first access in initView, which runs after setContentView.
     */
    private val mAdapter: TransactionDetailNewAdapter by lazy {
        TransactionDetailNewAdapter(
            context = this,
            layoutId = R.layout.item_transaction_detail,
            mData = mData
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail_new)
        whiteBar()
        initView()
        initListener()
        getData(mPage)
    }

    private fun getData(page: Int) {
        NetUtil.get(
            "${UrlTestBean.TestUrl}/b2c/trade/tradeDetail",
            this,
            TreeMap<String, String>().apply {
                this["tradetype"] = "2"
                this["page"] = page.toString()
            },
            TransactionDetailPageData::class.java,
            {
                // mPage moves only when a response is handled here, so a load-more whose callback
                // never runs leaves mPage unchanged and the next load-more asks for the same page
                // again.
                mPage = page
                mData.addAll(it.data.list)
                // The server's lastPage flag turns load-more off, so no request is made past the
                // final page.
                mTransactionDetailRefresh.setEnableLoadmore(!it.data.lastPage)
                mAdapter.notifyDataSetChanged()
            }
        )
    }

    private fun initListener() {
        mTransactionDetailRefresh.setOnRefreshListener { layout ->
            mPage = 1
            // Cleared before the request so that page 1 replaces the old rows instead of being
            // appended to them; the notify empties the view at once.
            mData.clear()
            mAdapter.notifyDataSetChanged()
            getData(mPage)
            // Ends the refresh animation as soon as the request is issued, not when data arrives.
            layout.finishRefresh()
        }
        mTransactionDetailRefresh.setOnLoadmoreListener { layout ->
            getData(mPage + 1)
            layout.finishLoadmore()
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            var intent= Intent(this,BillDetailActivity::class.java)
            intent.putExtra("money",mData.get(position).money)
            intent.putExtra("payway",mData.get(position).payway)
            intent.putExtra("consumetype",mData.get(position).consumetype)
            intent.putExtra("Consumedetail",mData.get(position).consumedetail)
            intent.putExtra("discount",mData.get(position).discount)
            // Date and time go to the detail screen as one space-joined string.
            intent.putExtra("time",mData.get(position).tradeDate+" "+mData.get(position).tradeTime)
            intent.putExtra("ordernumber",mData.get(position).ordernumber)
            intent.putExtra("type",1)
            startActivity(intent)
        }
    }

    private fun initView() {
        initToolBar(mTransactionDetailTb as Toolbar, "交易明细")
        mTransactionDetailRv.layoutManager = LinearLayoutManager(this)
        mTransactionDetailRv.adapter = mAdapter
    }
}
