/*
 * Shows a fragment with a horizontal strip of SPage entries above a vertical list of MPage
 * entries. onViewCreated starts loadData, registers with EventBus, binds both RecyclerViews to
 * lazily created adapters over mSpageData and mMpageData, and then wires the listeners. Choosing
 * an SPage, by tapping it or through a DirectinvitationData event, marks only that entry as
 * clicked and asks getNewData for the MPage list of its userInfoId. Both lists are shared by the
 * adapters and the network callbacks. They are changed in place and then the adapter is notified.
 * A separate image button opens ShopInvitationDetailActivity.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ShopInvitationAdapter
import com.cn.cyrinix.xinyongfu.adapter.SpageDdapter
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.BaseActivity
import com.cn.cyrinix.xinyongfu.ui.DirectinvitationData
import com.cn.cyrinix.xinyongfu.ui.MPage
import com.cn.cyrinix.xinyongfu.ui.SPage
import com.cn.cyrinix.xinyongfu.ui.ShopInvitationData
import com.cn.cyrinix.xinyongfu.ui.ShopInvitationDetailActivity
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.TreeMap

class DirectInvitationFragment : Fragment() {
    /**
     * Declared val and only changed in place, so the instance given to mSpageAdapter is never
     * replaced.
     */
    private val mSpageData = mutableListOf<SPage>()
    private val mMpageData = mutableListOf<MPage>()

    /**
     * Created on first access, which may come from the RecyclerView binding or from the loadData
     * callback.
     */
    private val mMpageAdapter by lazy {
        ShopInvitationAdapter(R.layout.item_invitationitem, mMpageData)
    }

    private val mSpageAdapter by lazy {
        SpageDdapter(R.layout.item_spage_item, mSpageData)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The parent is null, so the layout params from container are not applied to the root
        // view.
        return View.inflate(activity, R.layout.fragment_directinvitation, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // loadData is started before the RecyclerViews are bound; its callback only touches the
        // lists and the lazy adapters.
        loadData()
        // The check avoids a second registration, which EventBus rejects with an exception, if
        // onViewCreated runs again on the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        requireView().findViewById<RecyclerView>(R.id.mSpage).run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            adapter = mSpageAdapter
        }

        requireView().findViewById<RecyclerView>(R.id.mMpage).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = mMpageAdapter
        }
        initListener()
    }

    private fun initListener() {
        mSpageAdapter.run {
            // Selection is exclusive: every isClick flag is cleared before the tapped one is set,
            // so tapping index 2 leaves only mSpageData[2] marked.
            setOnItemClickListener { adapter, view, i ->
                mSpageData.forEach {
                    it.isClick = false
                }
                mSpageData[i].isClick = true
                mSpageAdapter.notifyDataSetChanged()
                //加载新数据
                getNewData(mSpageData[i].userInfoId)
            }
        }
        //点击查看全部
        requireView().findViewById<ImageView>(R.id.mAllInvitation).setOnClickListener {
            // Passes type 0 as an Intent extra; its meaning is decided by the detail activity.
            startActivity(
                Intent(activity, ShopInvitationDetailActivity::class.java)
                    .putExtra("type", 0)
            )
        }
    }

    /**
     * 加载子页面新数据
     */
    private fun getNewData(otherId: String) {
        (activity as BaseActivity).showPregress()
        // A TreeMap keeps the query parameters ordered by key.
        val map = TreeMap<String, String>()
        map["twouid"] = otherId
        val requestUrl = UrlTestBean.TestUrl+"/b2c/tvip/twoshop"
        // The result replaces the whole mMpage list, as loadData does.
        NetUtil.getJsonArray(requestUrl, activity!!, map, MPage::class.java, { data ->
            mMpageAdapter.setNewData(data.data)
        })
    }

    /**
     * 加载数据
     */
    fun loadData() {
        val map = TreeMap<String, String>()
        map["type"] = "3"
        val requestUrl = UrlTestBean.TestUrl+"/b2c/tvip/shopvip"
        // The lambda receives the response parsed as ShopInvitationData.
        NetUtil.get(requestUrl, activity!!, map, ShopInvitationData::class.java, {
            // Both lists are replaced, so a second load does not repeat entries. An empty sPage
            // leaves the current list untouched, but mPage is always replaced.
            if (it.data.sPage.isNotEmpty()) {
                mSpageData.run {
                    clear()
                    addAll(it.data.sPage)
                }
                mSpageAdapter.notifyDataSetChanged()
            }
            mMpageData.run {
                clear()
                addAll(it.data.mPage)
            }
            mMpageAdapter.notifyDataSetChanged()

        })
    }

    /**
     * 监听事件
     */
    @Subscribe
    fun onEvent(event: DirectinvitationData) {
        // This is the same exclusive selection as the item click, driven by event.position, which
        // must be a valid index into mSpageData; the strip then scrolls to that entry.
        mSpageData.forEach {
            it.isClick = false
        }
        mSpageData[event.position].isClick = true
        mSpageAdapter.notifyDataSetChanged()
        requireView().findViewById<RecyclerView>(R.id.mSpage).smoothScrollToPosition(event.position)
        //加载新数据
        getNewData(mSpageData[event.position].userInfoId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // After unregistering, onEvent receives no further events.
        EventBus.getDefault().unregister(this)
    }
}
