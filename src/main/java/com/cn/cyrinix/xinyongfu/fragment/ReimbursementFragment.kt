/*
 * Shows a paged list of investment records fetched from the server with state "2". Each response
 * is appended to mData, which also backs mAdapter, and the list is redrawn. Pull-to-refresh is
 * off, and load-more requests the next page. Tapping an item opens one of two screens depending on
 * its type. initView runs before getData because the response callback uses the refresh layout and
 * the adapter.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ReimbursementListAdapter
import com.cn.cyrinix.xinyongfu.bean.BiaoTypeEvent
import com.cn.cyrinix.xinyongfu.bean.InvestmentBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.ui.GreenHandBiao
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener
import kotlinx.android.synthetic.main.fragment_reimbursement.*
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.TreeMap

/**
 * 已购回收
 */
class ReimbursementFragment :Fragment(){

    private val mData = ArrayList<InvestmentBean.ListBean>()
    /**
     * The adapter shares the mData list, so items added to mData only show up after
     * notifyDataSetChanged.
     */
    private val mAdapter = ReimbursementListAdapter(R.layout.item_have_bought, mData)
    /**
     * One-based page number sent as the "page" parameter; the shown code only ever increases it
     * and never resets it.
     */
    private var page=1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_reimbursement, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getData()
    }

    private fun initView() {
        mReimbursementRecyclerView.layoutManager=LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mReimbursementRecyclerView.adapter=mAdapter

        //禁掉下拉刷新
        mRefreshLayout.setEnableRefresh(false)
        //加载回调
        mRefreshLayout.setOnLoadmoreListener(object :OnLoadmoreListener{
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                // The page is incremented before the request so the next page is fetched, e.g.
                // page 1 becomes 2 on the first load-more.
                page+=1
                getData()
                // The load-more indicator is closed right after getData returns, without waiting
                // for the response callback.
                refreshlayout.finishLoadmore()
            }

        })
        mAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // Types "0" and "1" go to GreenHandBiao with an empty financialMoney; every other
                // type goes to TargetDetailsActivity.
                if (mData[position].type=="0"||mData[position].type=="1"){

                    val intent = Intent(activity, GreenHandBiao::class.java)
                    intent.putExtra("Biaoid", mData[position].financialId)
                    intent.putExtra("financialMoney", "")
                    intent.putExtra("from", "投资金额")
                    activity!!.startActivity(intent)
                }else{

                    // The event is posted sticky so the activity started below can still receive
                    // it after it subscribes. Type "3" sends "1" and any other type sends "0".
                    if (mData[position].type=="3"){
                        EventBus.getDefault().postSticky(BiaoTypeEvent("1"))
                    }else{
                        EventBus.getDefault().postSticky(BiaoTypeEvent("0"))
                    }

                    val intent = Intent(activity, TargetDetailsActivity::class.java)
                    intent.putExtra("userFinancialId",mData[position].financialId)
                    intent.putExtra("financialDetailId",mData[position].financialDetailId)
                    intent.putExtra("from",1)
                    activity!!.startActivity(intent)
                }

            }

        })
    }

    private fun getData() {
        val url = UrlTestBean.TestUrl+"/financial/regular/getInvestInfoListNew.do"
        // A TreeMap keeps the parameters sorted by key: page, state, userid.
        val map=TreeMap<String,String>()
        map["userid"]=MyApplication.userId
        map["state"]="2"
        map["page"]=page.toString()

        RequestUtils.Get(url, activity, map, object : RequestResultListener{
            override fun onSuccess(s: String?, code: Int, response: Response?) {
                // Only codes 200 and 201 are handled, and any other code is ignored without a
                // message.
                if (code == 200) {
                    val bean = Gson().fromJson(s, InvestmentBean::class.java)
                    for (listBean in bean.list) {
                        mData.add(listBean)
                    }

                    // A page with fewer than 10 items, including an empty one, counts as the last
                    // page. For example, 7 items turns load-more off, while exactly 10 leaves it
                    // on, so one more request can come back empty.
                    if (bean.list.size<10){
                        mRefreshLayout.setEnableLoadmore(false)
                    }

                    mAdapter.notifyDataSetChanged()


                } else if (code == 201) {
                    val bean = Gson().fromJson(s, MessageBean::class.java)
                    ToastUtils.showShortToastForCenter(activity, bean.msg)
                }
            }


        })


    }
}
