/*
 * Shows the user's investment list, fetched from the server one page at a time as the user pulls
 * up to load more. Each page is parsed with Gson and appended to mData, the list the adapter
 * displays, so earlier pages stay on screen. A page with fewer than 10 items turns load-more off.
 * Tapping an item's bottom area shows its activity rule in a dialog. Tapping its top area opens
 * TargetDetailsActivity or GreenHandBiao, depending on the item's type.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.InvestmentListAdapter
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.InvestmentBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.GreenHandBiao
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.widget.MessageDialog
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import java.util.TreeMap

import okhttp3.Response

import org.greenrobot.eventbus.EventBus

//所投项目
class InvestmentFragment : Fragment() {
    /**
     * The adapter is built over this same list, so appending here and calling notifyDataSetChanged
     * is enough to show new rows.
     */
    private val mData = mutableListOf<InvestmentBean.ListBean>()
    private val mAdapter = InvestmentListAdapter(R.layout.item_have_bought, mData)
    /**
     * Starts at 1 and is incremented before each load-more request, then sent as the "page"
     * parameter.
     */
    private var page = 1
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity, R.layout.fragment_investment, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Runs after the adapter is attached, so the first page lands in a list that is already on
        // screen.
        getData()
    }

    private fun initView() {
        val mInvestmentRecyclerView =
            requireView().findViewById<RecyclerView>(R.id.mInvestmentRecyclerView)
        mInvestmentRecyclerView.layoutManager = LinearLayoutManager(activity)
        mInvestmentRecyclerView.adapter = mAdapter
        //禁掉下拉
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setEnableRefresh(false)
        // finishLoadmore is called right after the request is issued, not when its response
        // arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.mRefresh).setOnLoadmoreListener {
            page++
            getData()
            it.finishLoadmore()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, positon ->
            when (view.id) {
                R.id.mBiaoBottom -> {
                    MessageDialog(activity!!).setText(mData[positon].activityRule).show()
                    MobclickAgent.onEvent(activity!!, "experienceGold_transaction_info")
                }
                R.id.mBiaoTop ->
                {
                    // Types "0" and "1" go to GreenHandBiao. Any other type goes to
                    // TargetDetailsActivity. For example, type "3" posts BiaoTypeEvent("1"), and
                    // type "2" posts BiaoTypeEvent("0").
                    if (mData[positon].type != "0" && mData[positon].type != "1") {
                        if (mData[positon].type == "3") {
                            // The event is sticky, so a receiver that registers after this post,
                            // such as the started activity, still gets it.
                            EventBus.getDefault().postSticky(BiaoTypeEvent("1"))
                        } else {
                            EventBus.getDefault().postSticky(BiaoTypeEvent("0"))
                        }
                        activity!!.startActivity(
                            Intent(
                                activity,
                                TargetDetailsActivity::class.java
                            ).putExtra(
                                "userFinancialId",
                                mData[positon].financialId
                            ).putExtra(
                                "financialDetailId",
                                mData[positon].financialDetailId
                            ).putExtra("isExperienceMoney", true).putExtra("from", 1)
                        )
                    } else {
                        // Passes an empty financialMoney and a fixed "from" text instead of the
                        // numeric "from" used by the other branch.
                        activity!!.startActivity(
                            Intent(
                                activity,
                                GreenHandBiao::class.java
                            ).putExtra("Biaoid", mData[positon].financialId)
                                .putExtra("financialMoney", "")
                                .putExtra("from", "投资金额")
                        )
                    }

                }

            }

        }


    }

    private fun getData() {
        // TreeMap keeps the request parameters ordered by key.
        val map = TreeMap<String, String>()
        map["userid"] = MyApplication.userId
        map["state"] = "0"
        map["page"] = page.toString()
        RequestUtils.Get(
            UrlTestBean.TestUrl + "/financial/regular/getInvestInfoListNew.do",
            activity,
            map,
            object : RequestResultListener {
                override fun onSuccess(s: String, i: Int, response: Response) {
                    // Code 200 carries the list. Code 201 carries a message that is shown as a
                    // toast. Any other code is ignored.
                    if (i == 200) {
                        val fromJson = Gson().fromJson(s, InvestmentBean::class.java)
                        for (i in fromJson.list) {
                            mData.add(i)
                        }
                        // A short page is treated as the last one. For example, if page 3 returns
                        // 7 items, load-more is disabled and page is not requested past 3. The
                        // null-safe view lookup skips this if the view is already gone.
                        if (fromJson.list.size < 10) {
                            view?.findViewById<SmartRefreshLayout>(R.id.mRefresh)
                                ?.setEnableLoadmore(false)
                        }
                        mAdapter.notifyDataSetChanged()
                    } else if (i == 201) {
                        val fromJson = Gson().fromJson(s, MessageBean::class.java)
                        ToastUtils.showShortToastForCenter(activity, fromJson.msg)
                    }
                }
            })
    }
}
