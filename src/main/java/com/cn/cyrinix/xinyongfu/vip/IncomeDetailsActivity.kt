/*
 * Shows the current user's income records in a vertical list and reloads it whenever a tab is
 * picked. onCreate starts a first load of type 2, then sets up the toolbar, the RecyclerView and
 * the tab listener. Each initData call sends a GET with userId and type. On a valid reply it
 * replaces the shared mData list in place and tells the lazily built adapter to redraw.
 */
package com.cn.cyrinix.xinyongfu.vip

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.IncomeDetailsData
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.convertJsonArray
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar

import java.util.ArrayList
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_income_details.*

import okhttp3.Response

class IncomeDetailsActivity :BaseActivity() {

    private val mData = ArrayList<IncomeDetailsData>()
    /**
     * Counts the requests sent; a reply is applied only if it matches the latest count, so an
     * older reply can't overwrite newer data.
     */
    private var mRequestSeq = 0
    private val mAdapter by lazy { IncomeDetailsAdapter(R.layout.item_iocomedetails,mData) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_income_details)
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()
        // Loads type 2 before the tab listener is attached; tab 0 later maps to the same type.
        initData(2)
        initView()
    }

    private fun initData(type:Int) {
        // After the startup call (seq 1), picking tab 1 and then tab 2 gives seqs 2 and 3; a late
        // reply for seq 2 finds mRequestSeq at 3 and is dropped.
        val seq = ++mRequestSeq
        val map = TreeMap<String,String>()
            .apply {
                this["userId"] = MyApplication.userId
                this["type"] = type.toString()
            }
        RequestUtils.Get("${UrlTestBean.TestUrl}/vip/getVipRecordNew.do",this,map,object :RequestResultListener{
            override fun onSuccess(s: String, i: Int, response: Response) {
                if (response.code() == 200){
                    val response = Gson().convertJsonArray(s, IncomeDetailsData::class.java)
                    // A reply with a flag other than "1", or a non-200 code, leaves the current
                    // list unchanged.
                    if (response.flag == "1" && seq == mRequestSeq){
                        // mData was handed to the adapter at construction, so its contents are
                        // swapped in place and then notified.
                        with(mData){
                            clear()
                            addAll(response.data)
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    private fun initView() {
        setSupportActionBar(mIncomeDetailsToolBar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (mIncomeDetailsToolBar.getChildAt(1) as TextView).text = "收益明细"

        mIncomeDetailsRv.run {
            layoutManager = LinearLayoutManager(this@IncomeDetailsActivity)
            adapter = mAdapter
        }
        mIncomeDetailsTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Maps tab positions to server types: 0 to 2, 1 to 1, 2 to 3; any other position loads
            // nothing.
            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position){
                    0 ->{
                        initData(2)
                    }
                    1 ->{
                        initData(1)
                    }
                    2 ->{
                        initData(3)
                    }
                }
            }
        })

    }
}
