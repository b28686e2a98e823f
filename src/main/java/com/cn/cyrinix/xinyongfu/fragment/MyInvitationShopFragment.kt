/*
 * Shows a list of shop invitation entries, loaded once when the view is created. loadData calls
 * NetUtil with type "2". On success, its callback replaces the contents of mData, the list the
 * lazily created adapter displays, and refreshes the adapter.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ShopInvitationAdapter
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.MPage
import com.cn.cyrinix.xinyongfu.ui.ShopInvitationData
import com.cn.cyrinix.xinyongfu.utils.NetUtil

import java.util.TreeMap

class MyInvitationShopFragment : Fragment() {

    private val mData = mutableListOf<MPage>()
    /**
     * Created on first access, either when it is attached to the RecyclerView or in the load
     * callback, whichever comes first. Either way it is the same instance.
     */
    private val mAdapter by lazy { ShopInvitationAdapter(R.layout.item_invitationitem, mData) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity, R.layout.fragment_myinvitationshop, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the RecyclerView is set up. This works because the callback touches only
        // mData and the adapter, which are the same objects attached just below.
        loadData()
        val mInvitationShopFragmentRv =
            requireView().findViewById<RecyclerView>(R.id.mInvitationShopFragmentRv)

        mInvitationShopFragmentRv.layoutManager = LinearLayoutManager(activity)
        mInvitationShopFragmentRv.adapter = mAdapter
    }

    /**
     * Results replace the current list, so calling this again does not repeat entries.
     * The type is fixed at "2".
     */
    fun loadData() {
        val map = TreeMap<String, String>()
        map["type"] = "2"
        NetUtil.get(
            UrlTestBean.TestUrl + "/b2c/tvip/shopvip",
            activity!!,
            map,
            ShopInvitationData::class.java,
            {
                mData.clear()
                mData.addAll(it.data.mPage)
                mAdapter.notifyDataSetChanged()
            }
        )
    }
}
