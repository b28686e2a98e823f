/*
 * Shows the current user's expired coupons in a vertical list and lets the user delete them. When
 * the view is created, it requests the list from the server and attaches a lazily built adapter to
 * the RecyclerView. That adapter shares the `datas` list, so the response callback refills that
 * list, hides the progress bar, and either refreshes the adapter or shows the empty text. A delete
 * click passes the row position to a POST request, and the row is removed locally only on a 200
 * result.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.xlp.adapter.CouponOutOfDateAdapter
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponUsedInfo as CouponOutOfDateInfo

import kotlinx.android.synthetic.main.fragment_coupon_outofdate.*

import okhttp3.Response

import java.util.ArrayList
import java.util.TreeMap

class CouponOutOfDateFragment : Fragment() {
    private val datas = ArrayList<CouponOutOfDateInfo.ListBean>()
    /**
     * The adapter holds this same `datas` object, so changes to the list change what it shows. It
     * is built on first use, which throws if the fragment has no activity then.
     */
    private val mAdapter by lazy { CouponOutOfDateAdapter(R.layout.item_coupon_outofdate, datas, activity!!) }

    fun loadData() {
        getDataFormNet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = View.inflate(activity, R.layout.fragment_coupon_outofdate, null)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the adapter is attached. Because the adapter reads the shared
        // list, the rows appear whichever step finishes first.
        loadData()
        initView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun getDataFormNet() {
        val map = TreeMap<String, String>()
        map.put("userid", MyApplication.userId)

        val url = UrlTestBean.TestUrl + "/b2c/cop/defInfosUserTimed"
        NetUtil.get(url, activity!!, map, CouponOutOfDateInfo::class.java) {
            // Clearing first keeps repeated `loadData` calls from duplicating rows.
            datas.clear()
            for (bean in it.data.list) {
                datas.add(bean)
            }
            // Both branches hide the progress bar; an empty list shows `mTvEmpty` instead.
            if (datas.size > 0) {
                mPbLoading.visibility = View.GONE
                mTvEmpty.visibility = View.GONE
                mAdapter.notifyDataSetChanged()
            } else {
                mPbLoading.visibility = View.GONE
                mTvEmpty.visibility = View.VISIBLE
            }
        }
    }

    private fun deleteRequest(position: Int) {
        val map = TreeMap<String, String>()
        map["userid"] = MyApplication.userId
        // The clicked position indexes `datas`, so it must still match the row when the request is
        // built.
        map["tDiscountDetailId"] = datas[position].tdiscountdetailid

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher2/delByUserid.do", activity, map, object : RequestResultListener {
            override fun onSuccess(s: String?, i: Int, response: Response?) {
                // The server message `s` is toasted in both cases; only code 200 changes the list.
                if (i == 200) {
                    ToastUtils.showShortToastForCenter(activity, s)
                    // The list shrinks before `notifyItemRemoved`, so the adapter sees the new
                    // count. For example, with 3 rows, deleting position 1 leaves 2 and animates
                    // that row out.
                    datas.removeAt(position)
                    // Removing the last row also shows the empty text.
                    mAdapter.notifyItemRemoved(position)
                    if (datas.size == 0) {
                        mTvEmpty.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.showShortToastForCenter(activity, s)
                }
            }

        })
    }

    private fun initView() {
        mRecyclerview.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mRecyclerview.adapter = mAdapter

        // The delete callback supplies the row position that `deleteRequest` uses.
        mAdapter.setOnDeleteClick {
            deleteRequest(it)
        }
    }

    private fun initData() {

    }
}
