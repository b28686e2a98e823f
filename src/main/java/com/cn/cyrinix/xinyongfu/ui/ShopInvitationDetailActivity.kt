/*
 * Shows a list of invited members, each with its mobile and created time, loaded from the shopvip
 * endpoint. The intent's "type" extra picks the toolbar title, the request's type parameter and
 * the event posted on tap: 0 takes the first branch and any other value takes the second. onCreate
 * reads type before calling initView, getData and initListener, because all three branch on it.
 * Tapping a row posts that row's position on EventBus and closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.gyf.barlibrary.ImmersionBar

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_shop_invitation_detail.*

import org.greenrobot.eventbus.EventBus

class ShopInvitationDetailActivity : BaseActivity(){
    /**
     * Defaults to 0 when the launching intent carries no "type" extra, so a missing extra behaves
     * like the first variant.
     */
    private var type:Int = 0
    /**
     * This is the adapter's backing list; getData appends into it, so rows appear only after
     * notifyDataSetChanged.
     */
    private val mData: MutableList<SPage> = mutableListOf()
    private val mAdapter: ShopInvitationDetailAdapter by lazy {
        ShopInvitationDetailAdapter(R.layout.item_invitationdetail,mData)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_invitation_detail)
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor("#ffffff")
            statusBarDarkFont(true)
        }.init()
        type = intent.getIntExtra("type",0)
        initView()
        getData()
        initListener()
    }

    private fun initListener() {
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                if(type == 0){
                    // Only the position is sent, so the subscriber must map it onto its own copy
                    // of the list.
                    EventBus.getDefault().post(DirectinvitationData(position))
                }else{
                    EventBus.getDefault().post(IndirectitationData(position))
                }
                finish()
            }

        })
    }

    private fun initView() {
        setSupportActionBar(mShopInvitationDetailTb)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        if (type == 0) {
            // Relies on the toolbar layout having a TextView as its second child; the cast throws
            // otherwise.
            val childAt = mShopInvitationDetailTb.getChildAt(1) as TextView
            childAt.text = "团队业绩"
        } else {
            val childAt = mShopInvitationDetailTb.getChildAt(1) as TextView
            childAt.text = "团队2"
        }
        val layoutManager = LinearLayoutManager(this@ShopInvitationDetailActivity)
        mShopInvitationDetailRv.layoutManager = layoutManager
        mShopInvitationDetailRv.adapter = mAdapter
    }

    fun getData() {
        val params = TreeMap<String, String>()
        if (type == 0) {
            // type 0 sends type=3 and any other value sends type=4, so for example type 1 requests
            // type=4.
            params["type"] = "3"
        } else {
            params["type"] = "4"
        }
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/tvip/shopvip", this, params, ShopInvitationData::class.java,
                { it ->
                    mData.addAll(it.data.sPage)
                    mAdapter.notifyDataSetChanged()
                })
    }
}
