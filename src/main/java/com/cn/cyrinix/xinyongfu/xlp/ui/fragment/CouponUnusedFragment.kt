/*
 * Shows the user's unused coupons in a RecyclerView. Merchant coupon groups from one endpoint fill
 * mData, and a single experience-money voucher from a second endpoint is drawn as a footer row.
 * loadData starts both requests independently, so either may finish first. initView binds the
 * shared adapter and wires clicks that expand a group or open a screen chosen by coupon type.
 * EventBus registration in onViewCreated is paired with unregistration in onDestroy, and isDelete
 * switches the adapter into delete mode.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.cn.cyrinix.xinyongfu.MainActivity
import com.cn.cyrinix.xinyongfu.MyApplication
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.UnusedCouponAdapter
import com.cn.cyrinix.xinyongfu.bean.GetVouncherListBean
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.RequestUtils
import com.cn.cyrinix.xinyongfu.widget.CouponCardBagBg
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponUnUsedInfo
import com.cn.cyrinix.xinyongfu.xlp.ui.MerchantPayNewActivity
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity
import com.google.gson.Gson

import java.util.TreeMap

import kotlinx.android.synthetic.main.fragment_cardbagunused.*

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CouponUnusedFragment : Fragment() {
    /**
     * Assigned only in getVouncherList's callback after an HTTP 200 response; the footer click
     * reads its result.otherid.
     */
    private lateinit var data: GetVouncherListBean
    private var mDelete: Boolean = false
    /**
     * The same list instance is handed to the adapter, so items are refilled or mutated in place
     * (isShowAll) rather than replaced.
     */
    private val mData = mutableListOf<CouponUnUsedInfo.ListBeanX>()
    /**
     * Lazy, so the first access creates the adapter; that access needs the fragment attached,
     * because of activity!!.
     */
    private val mAdapter: UnusedCouponAdapter by lazy { UnusedCouponAdapter(R.layout.item_caedbagunused, mData, activity!!) }
    private val deleteList = mutableListOf<String>()
    /**
     * Inflated once and reused; initFooterView removes every footer before adding it again, so
     * repeated loads do not stack copies.
     */
    private val footView by lazy {
        View.inflate(activity, R.layout.layout_moneyredbag, null)
    }

    /**
     * Public so a host can re-run both requests; each one refreshes only its own part of the list.
     */
    fun loadData() {
        initData()
        getVouncherList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(activity, R.layout.fragment_cardbagunused, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests start before initView binds the adapter, but their results arrive
        // asynchronously through callbacks.
        loadData()
        // The guard avoids a double registration when the view is recreated while the fragment
        // instance survives, since unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        initView()
    }

    private fun initData() {
        /**
         * 商家优惠券列表（未使用）
         */
        val OPT = TreeMap<String, String>()
        NetUtil.get(UrlTestBean.TestUrl + "/b2c/cop/defInfosUser", activity!!, OPT, CouponUnUsedInfo::class.java) {
            // Refills mData, the same list the adapter holds, so notifying the adapter is
            // enough to show the new rows.
            mData.clear()
            it.data.list.forEach { z ->
                mData.add(z)
            }
            // The progress bar is hidden in both branches; the empty label is hidden only when at
            // least one group arrived, otherwise it keeps its layout visibility.
            if (mData.size > 0) {
                mPbLoading.visibility = View.GONE
                mTvEmpty.visibility = View.GONE
                mAdapter.notifyDataSetChanged()
            } else {
                mPbLoading.visibility = View.GONE
                mAdapter.notifyDataSetChanged()
            }
        }
    }
    private fun getVouncherList() {
        /**
         * 体验金优惠券列表
         */
        val OPT = TreeMap<String, String>()
        OPT["userid"] = MyApplication.userId
        RequestUtils.Get(UrlTestBean.TestUrl + "/voucher2/getMyOtherUsingVoucherListByUserid.do", activity, OPT, object : RequestResultListener {
            override fun onSuccess(data: String, code: Int, response: Response) {
                // A non-200 code, or a null result, leaves the footer unchanged and data
                // unassigned on the first load.
                if (response.code() == 200) {
                    this@CouponUnusedFragment.data = Gson().fromJson(data, GetVouncherListBean::class.java)
                    if (this@CouponUnusedFragment.data.result != null) {
                        initFooterView(this@CouponUnusedFragment.data.result)
                    }
                }
            }
        })
    }

    /**
     * Fills the reused footer from the voucher result, then re-attaches it to the adapter.
     */
    private fun initFooterView(result: GetVouncherListBean.ResultBean) {
        mAdapter.removeAllFooterView()
        val mCouponIcon = footView.findViewById<ImageView>(R.id.mCouponIcon)
        mCouponIcon.setImageResource(R.mipmap.redbag_big)
        val mCouponMoney = footView.findViewById<TextView>(R.id.mCouponMoney)
        val mCouponName = footView.findViewById<TextView>(R.id.mCouponName)
        mCouponName.setText(result.discountName)
        mCouponMoney.setText(result.discountMoney)
        // The font shrinks for long amounts: "12.50" has five characters and gets 18sp, while
        // "100" gets 38sp.
        if (result.discountMoney.length >= 5) {
            mCouponMoney.textSize = 18F
            mCouponMoney.text = result.discountMoney
        } else {
            mCouponMoney.textSize = 38F
            mCouponMoney.text = result.discountMoney
        }
        val mCouponBg = footView.findViewById<CouponCardBagBg>(R.id.mCouponBg)
        val mCouponType = footView.findViewById<TextView>(R.id.mCouponType)
        val mShow = footView.findViewById<View>(R.id.mRlShow)
        mShow.visibility = View.VISIBLE
        mCouponType.text = result.discribe
        // Start and end times are joined as "start - end" for the card background to draw.
        mCouponBg.setDate(result.discountstime + " - " + result.discountetime)
        mAdapter.addFooterView(footView)
    }

    @Subscribe()
    fun onEvent(event: String) {

        // Any other String event posted on the bus is ignored here.
        if ("refreshUnusedList" == event) {
            activity!!.finish()
        }
    }


    private fun initView() {

        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        mAdapter.bindToRecyclerView(mUnusedRv)
        mAdapter.setFooterViewAsFlow(true)
        mUnusedRv.adapter = mAdapter
        mUnusedRv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        mAdapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Only the group's expand toggle is handled; other child clicks fall through with
                // no action.
                when (view.id) {
                    R.id.mShow -> {
                        // Flips the group's expanded flag and rebinds just that row instead of the
                        // whole list.
                        mData[position].isShowAll = !mData[position].isShowAll
                        mAdapter.notifyItemChanged(position)
                    }

                }
            }
        }
        footView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //                到体验金列表
                val intent = Intent(activity, TargetDetailsActivity::class.java)
                intent.putExtra("userFinancialId", if (data != null) data.result.otherid else null)
                activity!!.startActivity(intent)
                activity!!.finish()
            }
        })
        // The callback receives the group index i and the coupon index i1 inside mData[i].list.
        // Type "2" opens the experience-money details, and type "4" broadcasts "finishActivity",
        // switches MainActivity to tab 2 and closes this screen. Any other type opens merchant
        // payment with payType 1 and keeps this screen open.
        mAdapter.setCouponClick { i, i1 ->
            if (mData[i].list[i1].type == "2") {
                //                到体验金列表
                val intent = Intent(activity, TargetDetailsActivity::class.java)
                intent.putExtra("userFinancialId", mData[i].list[i1].tdiscountdetailid)
                intent.putExtra("isExperienceMoney", true)
                activity!!.startActivity(intent)
            } else if (mData[i].list[i1].type == "4") {
                EventBus.getDefault().post("finishActivity")
                MainActivity.instance.check(2)
                activity!!.finish()
            } else {
                //                优惠券（商家）
                val intent = Intent(activity, MerchantPayNewActivity::class.java)
                intent.putExtra("shopId", mData[i].list[i1].shopid)
                intent.putExtra("discountId", mData[i].list[i1].tdiscountdetailid)
                intent.putExtra("discountBase", mData[i].list[i1].discountBase)
                intent.putExtra("discountMoney", mData[i].list[i1].discountMoney)
                intent.putExtra("payType", 1)
                startActivity(intent)
            }
        }
    }

    /**
     * Stores the flag both locally and on the adapter, then redraws every row so each item can
     * render its delete state.
     */
    fun isDelete(delete: Boolean) {
        this.mDelete = delete
        mAdapter.mDelete = delete
        // The cast assumes mUnusedRv sits inside a RelativeLayout; with another parent type it
        // throws.
        val layoutParams = mUnusedRv.layoutParams as RelativeLayout.LayoutParams
        if (delete) {
            // Delete mode reserves 49dp below the list; leaving delete mode sets the margin back
            // to zero.
            layoutParams.bottomMargin = DisplayUtil.dp2px(activity, 49f)
            mUnusedRv.layoutParams = layoutParams
        } else {
            layoutParams.bottomMargin = 0
            mUnusedRv.layoutParams = layoutParams
        }

        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters in onDestroy rather than onDestroyView, so the subscription outlives the
        // view and matches the guarded register call.
        EventBus.getDefault().unregister(this)
    }

}
