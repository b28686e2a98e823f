/*
 * Shows a dialog anchored to the bottom of the screen that lists a shop's coupons and lets the
 * user claim them. The constructor inflates the layout, sizes the window, requests the list for
 * shopId and sets up the views. The request's callback refills the shared data list that the
 * adapter reads. Tapping an unclaimed entry sends a claim request, and clickable blocks further
 * taps until that request calls back. context must be an Activity, because it is cast to one for
 * the window sizing and for both network calls.
 */
package com.cn.cyrinix.xinyongfu.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.adapter.ShopCouponDialogAdapter
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean
import com.cn.cyrinix.xinyongfu.ui.WindowUtil
import com.cn.cyrinix.xinyongfu.utils.NetUtil
import com.cn.cyrinix.xinyongfu.utils.ToastUtils
import com.cn.cyrinix.xinyongfu.utils.Toastutil
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponShopInfo
import com.umeng.analytics.MobclickAgent
import java.util.TreeMap

/**
 *    desc   : 优惠券列表
 */

class CouponDialog(val context: Context, val shopId: String) {

    val dialog: Dialog = Dialog(context, R.style.MyDialog1)

    /**
     * Backing list shared with the adapter. It is refilled in place rather than replaced, so the
     * adapter keeps reading the same list object.
     */
    private val data = mutableListOf<CouponShopInfo.ListBean>()
    /**
     * Created on first use, whether that is the RecyclerView setup in initView or the data
     * callback, and the same instance serves both.
     */
    private val mAdapter by lazy {
        ShopCouponDialogAdapter(R.layout.item_shopcoupondialog, data)
    }

    /**
     * False while a claim request is in flight. Each callback of that request sets it back to
     * true.
     */
    private var clickable = true

    init {

        //初始化界面控件
        val inflate = View.inflate(context, R.layout.layout_couponlist, null)
        dialog.setContentView(inflate)
        dialog.window.let {
            //设置Gravity
            it.setGravity(Gravity.BOTTOM)
            val layoutParams = it.attributes
            //设置窗口宽度为充满全屏
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            //设置窗口高度为屏幕高度的4/5
            layoutParams.height = WindowUtil.getHeight(context as Activity) / 5 * 4

            //设置弹窗进入退出动画
            it.setWindowAnimations(R.style.mystyle)
            it.attributes = layoutParams
        }

        // The request starts before initView wires the RecyclerView. Its result reaches the screen
        // only when the callback refills data and notifies the adapter.
        getData()

        initView(inflate)

    }


    /**
     * 获取优惠券数据
     */
    private fun getData() {

        val params = TreeMap<String, String>().apply {
            put("sid", shopId)
        }

        NetUtil.get(UrlTestBean.TestUrl + "/b2c/cop/defUser", context as Activity, params, CouponShopInfo::class.java, {

            // Clearing first makes a repeated response replace the list instead of appending
            // duplicates.
            data.clear()
            val iterator = it.data.list.iterator()
            while (iterator.hasNext()) {
                data.add(iterator.next())
            }
            mAdapter.notifyDataSetChanged()

        })

    }


    private fun initView(inflate: View) {

        //关闭按钮
        inflate.findViewById<View>(R.id.mBtnDismiss).run {
            setOnClickListener {
                MobclickAgent.onEvent(this@CouponDialog.context, "shop_goToVoucher_over")
                dismiss()
            }
        }


        //recyclerview 设置
        inflate.findViewById<RecyclerView>(R.id.mCouponDialogRv).run {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter

            // i is the tapped position, which indexes data because the adapter renders that same
            // list in order.
            mAdapter.setOnItemClickListener { adapter, view, i ->

                //领取请求进行中时不可点击
                if (!clickable) {
                    return@setOnItemClickListener
                }

                //0未领取，1已领取
                if (data[i].isgetted == "0") { //优惠券可领取
                    getCoupon(i)
                } else {
                    ToastUtils.showShortToastForCenter(this@CouponDialog.context, "您已领取过该券")
                }

            }


        }


    }


    /**
     * 领取优惠券
     */
    private fun getCoupon(position: Int) {
        // Set before the request is sent, so a second tap during the round trip is ignored by the
        // guard in the item listener.
        clickable = false
        val params = TreeMap<String, String>().apply {
            put("defid", data[position].tDiscountId.toString())
            put("sid", shopId)
            put("type", "0")//获取类型，0为领取
        }


        NetUtil.get(UrlTestBean.TestUrl + "/b2c/cop/receive", context as Activity, params, Any::class.java, {
            Toastutil.showCenterToast(context, "恭喜，抢到喽!", "#ff630f", "#ffffff")

            // The entry is updated locally rather than by reloading the list, so the item shows as
            // claimed without another request.
            data[position].isgetted = "1"
            mAdapter.notifyDataSetChanged()

            clickable = true

            MobclickAgent.onEvent(context, "shop_goToVoucher_receive")

        }, {
            // Whichever callback NetUtil invokes, taps are enabled again, so the list stays usable
            // after a claim that does not end in the success callback.
            clickable = true
        }, {
            clickable = true
        })


    }


    /**********************************对外的方法******************************************/
    fun show() {
        // Checking isShowing makes repeated calls to show or dismiss do nothing extra.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun dismiss() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }


}
