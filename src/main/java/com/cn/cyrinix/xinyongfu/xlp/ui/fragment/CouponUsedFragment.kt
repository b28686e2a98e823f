/*
 * Shows a list of coupon entries fetched with state 1 and type 0, and lets the user open or delete
 * one. onViewCreated starts the load, whose callback refills mDatas, hides the progress bar and
 * shows or hides the empty label. initView binds the adapter to the RecyclerView and wires its
 * clicks. Both the list and the adapter are lazy, so whichever path touches the adapter first
 * creates it over the same mDatas instance, and any later edit to that list is what the adapter
 * shows.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.xlp.adapter.CouponUsedAdapter
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponUsedInfo
import com.cn.cyrinix.xinyongfu.xlp.ui.BillDetailActivity
import com.google.gson.Gson
import okhttp3.Response
import java.util.TreeMap

class CouponUsedFragment:Fragment(){

    fun loadData(){
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return View.inflate(activity,R.layout.fragement_coupon_used,null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request starts before initView runs, but the callback only needs mAdapter, which is
        // lazily created on first use.
        loadData()
        initClick()
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }


    private fun initView() {

        view!!.findViewById<RecyclerView>(R.id.mRecyclerview).apply{
            layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
            adapter = mAdapter
        }


        mAdapter.setOnDeleteClick {position,view ->
            deleteRequest(position)
        }
        mAdapter.setOnItemClick{ position ->
            val intent = Intent(activity,BillDetailActivity::class.java)
            // Positions from the adapter index straight into mDatas because the adapter wraps that
            // same list.
            intent.putExtra("discountId",mDatas[position].tdiscountdetailid)
            startActivity(intent)
        }
    }

    //删除一项优惠券

    private fun deleteRequest(position: Int) {
        // The TreeMap keeps request parameters ordered by key.
        val map = TreeMap<String,String>().apply {
            put("userid",MyApplication.userId)
            put("tDiscountDetailId",mDatas[position].tdiscountdetailid)
        }
        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/voucher2/delByUserid.do",activity,map,object:RequestResultListener{
            override fun onSuccess(result: String, code: Int, response: Response) {
                // Only code 200 removes the row locally; any other code leaves the list unchanged.
                if(code == 200){
                    // The row is removed from the list before notifyItemRemoved, so the adapter's
                    // item count already matches when it animates.
                    mDatas.removeAt(position)
                    // Once the last item is gone, the empty label is shown as well as the
                    // item-removed notice.
                    mAdapter.notifyItemRemoved(position)
                    if(mDatas.size==0){
                        view!!.findViewById<TextView>(R.id.mTvEmpty).visibility = View.VISIBLE
                    }
                }

                // The toast is shown for every response, using the msg field parsed from the body.
                val rep = Gson().fromJson(result,MessageBean::class.java)
                ToastUtils.showShortToastForCenter(activity,rep.msg)
            }
        })
    }


    //加载优惠卷
    private fun initData() {
        val map = TreeMap<String,String>().apply {
            put("state","1")
            put("type","0")
        }
        NetUtil.get(UrlTestBean.TestUrl+"/b2c/cop/defInfosUserUsed",activity!!,map,CouponUsedInfo::class.java){
            // Clearing first means calling loadData again replaces the rows instead of appending
            // duplicates.
            mDatas.clear()

            it.data.list.forEach {item ->
                mDatas.add(item)
            }

            // Either branch hides the spinner; a non-empty result also hides the empty label and
            // redraws the list.
            if(mDatas.size>0){
                view!!.findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.mTvEmpty).visibility = View.GONE
                mAdapter.notifyDataSetChanged()
            }else{
                view!!.findViewById<ProgressBar>(R.id.mPbLoading).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.mTvEmpty).visibility = View.VISIBLE
            }

        }
    }

    /**
     * This one list instance is shared by the adapter, the click handlers and both requests.
     */
    private val mDatas:MutableList<CouponUsedInfo.ListBean> by lazy {
        mutableListOf<CouponUsedInfo.ListBean>()
    }

    private val mAdapter by lazy {
        CouponUsedAdapter(R.layout.item_coupon_used,mDatas,activity!!)
    }
    private fun initClick() {

    }
}
