/*
 * Lists the users fetched for an id passed in the launching intent, with the intent's mobile shown
 * in the header. The adapter is bound to the same mData list that the request fills, so rows
 * appear by appending to that list and notifying the adapter. The fetch runs only when the id is
 * non-empty; otherwise the list stays blank.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.gyf.barlibrary.ImmersionBar

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_indirect_user.*

class IndirectUserActivity : BaseActivity() {
    private var id: String? = null
    private lateinit var mobile:String
    private val mData: MutableList<UserData> = mutableListOf()
    // The adapter is created lazily, when initView first reads it, and wraps the shared mData list
    // rather than a copy.
    private val mAdapter: UserInvitationDetailAdapter by lazy {
        UserInvitationDetailAdapter(R.layout.item_indirectuserdetail, mData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_indirect_user)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.fitsSystemWindows(true)
            .statusBarColor("#ffffff")
            .statusBarDarkFont(true) // 状态栏字体颜色加深
            .init()
        mobile=intent.getStringExtra("mobile")
        id=intent.getStringExtra("id")
        mMobileTop.text=mobile
        initView()
        // Skipping the request on a null or empty id keeps the id!! in getData from throwing.
        if(!id.isNullOrEmpty()){
            getData()
        }
    }

    fun getData(){
        val maps: TreeMap<String, String> = TreeMap()
        maps["twouid"] = id!!
        NetUtil.getJsonArray(UrlTestBean.TestUrl + "/b2c/tvip/twovip", this, maps,UserData::class.java, {
           // Results are appended, so calling getData again would duplicate rows.
           mData.addAll(it.data)
            mAdapter.notifyDataSetChanged()
        })
    }

    private fun initView() {
        setSupportActionBar(mIndirectUserTb)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        (mIndirectUserTb.getChildAt(1) as TextView).text = "团队2"
        mIndirectInvitationUserRv.layoutManager = LinearLayoutManager(this)
        mIndirectInvitationUserRv.adapter = mAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any menu item, including the up arrow, closes the screen.
        finish()
        return super.onOptionsItemSelected(item)
    }
}
