/*
 * Shows a shop's invitation data as a horizontal strip of SPage users above a vertical list of
 * MPage entries. loadData fills both lists from the shopvip endpoint. Choosing a strip entry,
 * either by a tap or by an IndirectitationData event, marks it as the single selected item and
 * reloads the vertical list from the twoshop endpoint for that user's id. Both adapters are built
 * lazily over the fragment's own lists, so changes made to those lists appear after
 * notifyDataSetChanged.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ShopInvitationAdapter
import com.cn.cyrinix.xinyongfu.adapter.SpageDdapter
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.IndirectitationData
import com.cn.cyrinix.xinyongfu.ui.MPage
import com.cn.cyrinix.xinyongfu.ui.SPage
import com.cn.cyrinix.xinyongfu.ui.ShopInvitationData
import com.cn.cyrinix.xinyongfu.ui.ShopInvitationDetailActivity
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import java.util.TreeMap
import kotlinx.android.synthetic.main.fragment_directinvitation.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class IndirectInvitationFragment : BaseFragment() {
    private val mSpageData = mutableListOf<SPage>()
    private val mMpageData = mutableListOf<MPage>()
    private val mMpageAdapter by lazy {
        ShopInvitationAdapter(R.layout.item_invitationitem, mMpageData)
    }
    private val mSpageAdapter by lazy {
        SpageDdapter(R.layout.item_spage_item, mSpageData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_directinvitation, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        mSpage.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        mSpage.adapter = mSpageAdapter
        mMpage.layoutManager = LinearLayoutManager(activity)
        mMpage.adapter = mMpageAdapter
        initListener()
    }

    private fun initListener() {
        // Single selection: every isClick is cleared before the tapped entry is set, so only one
        // entry is highlighted at a time.
        mSpageAdapter.setOnItemClickListener { adapter, _, position ->
            mSpageData.forEach {
                it.isClick = false
            }
            mSpageData[position].isClick = true
            mSpageAdapter.notifyDataSetChanged()
            getNewData(mSpageData[position].userInfoId)

        }
        mAllInvitation.setOnClickListener {
            val intent = Intent(activity, ShopInvitationDetailActivity::class.java)
            intent.putExtra("type", 1)
            startActivity(intent)
        }
    }

    /**
     * 根据所选用户id获取对应的数据
     */
    private fun getNewData(otherId: String) {
        (activity as BaseActivity).showPregress()
        val params = TreeMap<String, String>()
        params["twouid"] = otherId
        val url = UrlTestBean.TestUrl + "/b2c/tvip/twoshop"
        // The response is a JSON array of MPage, and the callback passes that whole list to
        // setNewData instead of going through mMpageData.
        NetUtil.getJsonArray(
            url,
            activity,
            params,
            MPage::class.java
        ) { rep ->
            mMpageAdapter.setNewData(rep.data)
        }
    }

    override fun loadData() {
        val params = TreeMap<String, String>()
        params["type"] = "4"
        val url = UrlTestBean.TestUrl + "/b2c/tvip/shopvip"
        NetUtil.get(
            url,
            activity,
            params,
            ShopInvitationData::class.java
        ) { rep ->

            if (rep.data.sPage.isNotEmpty()) {
                // Both lists are replaced, so a second load does not repeat entries.
                mSpageData.clear()
                mSpageData.addAll(rep.data.sPage)
                mSpageAdapter.notifyDataSetChanged()
            }
            // The vertical list is replaced even when mPage is empty, whereas an empty sPage
            // leaves the previous strip and its selection in place.
            mMpageData.clear()
            mMpageData.addAll(rep.data.mPage)
            mMpageAdapter.notifyDataSetChanged()
        }
    }

    @Subscribe
    fun onEvent(event: IndirectitationData) {
        mSpageData.forEach {
            it.isClick = false
        }
        // event.position indexes mSpageData directly, so it must fall within the strip's current
        // size; an event that arrives before loadData has filled the list throws.
        mSpageData[event.position].isClick = true
        mSpageAdapter.notifyDataSetChanged()
        // Unlike a tap, a selection made through an event also scrolls the strip so that the
        // chosen entry comes into view.
        mSpage.smoothScrollToPosition(event.position)
        getNewData(mSpageData[event.position].userInfoId)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

}
