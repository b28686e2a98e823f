/*
 * Lists banks in a RecyclerView in one of two modes, chosen by the "type" intent extra. With type
 * 0, which is also the default when the extra is absent, getData fetches a bank list through
 * RequestUtils into mData, shown by ShowCardListAdapter. Any other value makes getSupportCard
 * fetch supported cards through NetUtil into mData1, shown by ShowCardListAdapter1. type is read
 * before initView, because initView picks the adapter from it.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.AbleBankBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import kotlinx.android.synthetic.main.activity_show_card_list.*
import okhttp3.Response
import java.util.TreeMap

class ShowCardListActivity : BaseActivity() {
    private var type=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_card_list)
        ImmersionBar.with(this).statusBarColor(R.color.color_white).fitsSystemWindows(true)
            .statusBarDarkFont(true).init()
        type=intent.getIntExtra("type",0)
        initView()
        if (type==0){
            getData()
        }else{
            getSupportCard()
        }
    }

    /**
     * Each list is passed to its adapter by reference, so appending items and calling
     * notifyDataSetChanged refreshes the rows. The adapters are lazy, so only the one that
     * initView picks gets built.
     */
    private val mData = ArrayList<AbleBankBean.BanksBean>()
    private val mData1 = ArrayList<CardInfoData>()
    private val mAdapter by lazy {
        ShowCardListAdapter(
            R.layout.item_showcardlist,
            mData, this@ShowCardListActivity
        )
    }
    private val mAdapter1 by lazy {
        ShowCardListAdapter1(
            R.layout.item_showcardlist,
            mData1, this@ShowCardListActivity
        )
    }
    private fun getSupportCard() {
        val map = TreeMap<String, String>()
        // The request carries only channel=9. The callback receives the parsed CardInfoData items
        // in it.data and appends them to mData1.
        map["channel"]="9"
        NetUtil.getJsonArray(
            "${UrlTestBean.TestUrl}/b2c/tpay/supportCard", this@ShowCardListActivity,
            map, CardInfoData::class.java
        ) {
            mData1.addAll(it.data)
            mAdapter1.notifyDataSetChanged()
        }
    }



    private fun initView() {
        mBack.setOnClickListener {
            finish()
        }
        mShowCardListRv.layoutManager = LinearLayoutManager(this)
        mShowCardListRv.adapter = if (type==0) mAdapter else mAdapter1
    }

    private fun getData() {
        var map = TreeMap<String, String>()
        RequestUtils.Get("${UrlTestBean.TestUrl}/public6/ysbSupportBankList.do", this@ShowCardListActivity, map, object : RequestResultListener {
            override fun onSuccess(result: String?, reqCode: Int, response: Response?) {
                // Only HTTP 200 fills the list; any other code leaves it empty. The !! assumes
                // onSuccess always receives a response.
                when(response!!.code()){
                    200->{
                        val bean=Gson().fromJson(result,AbleBankBean::class.java)
                        mData.addAll(bean.banks)
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }
}
