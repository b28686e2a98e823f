/*
 * Binds one shop's coupon group per row: the shop name and picture, plus a card view for each
 * coupon, inflated into mListParent. Groups with more than two coupons start collapsed to two
 * cards, with a row that toggles item.isShowAll and rebuilds the cards. A tap on a card's content
 * is passed to the callback set through setCouponClick, with the row's adapter position and the
 * coupon's index in item.list.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil
import com.cn.cyrinix.xinyongfu.utils.GlideUtils
import com.cn.cyrinix.xinyongfu.widget.CouponCardBagBg
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponUnUsedInfo

class UnusedCouponAdapter(layoutId: Int, data: List<CouponUnUsedInfo.ListBeanX>, context: Context) : BaseQuickAdapter<CouponUnUsedInfo.ListBeanX, BaseViewHolder>(layoutId, data) {
    var mDelete: Boolean = false
    val context: Context

    init {
        this.context = context
    }

    /**
     * Starts as a no-op, so card taps do nothing until setCouponClick is called.
     */
    private var onCouponClick: (Int, Int) -> Unit = { _, _ -> }

    override fun convert(helper: BaseViewHolder, item: CouponUnUsedInfo.ListBeanX) {
        helper.setText(R.id.mSmallShopNmae, item.shopname)
        GlideUtils.getInstance().glideLoad(context, item.frontPic, helper.getView<ImageView>(R.id.mSmallFontPic), R.drawable.loaderror)
        val foldList = item.list
        // isShowAll is reset on every bind, so a group that was expanded and then scrolled away
        // comes back collapsed. For example, 5 coupons show "展开剩余3张".
        if (foldList.size <= 2) { //不超过2张时，隐藏“收起、展开”该行
            helper.setVisible(R.id.mShow, false)
            item.isShowAll = true
        } else {
            helper.setVisible(R.id.mShow, true)
            helper.setText(R.id.mShowNum, "展开剩余"+(foldList.size-2)+"张")
            item.isShowAll = false
        }
        if (item.isShowAll) {
            addItem(helper, item, item.isShowAll,context)
        } else {
            addItem(helper, item, item.isShowAll,context)
        }
        val mShow = helper.getView<LinearLayout>(R.id.mShow)
        // A new listener replaces the old one on each bind and captures this bind's item and
        // holder.
        mShow.setOnClickListener {
            item.isShowAll = !item.isShowAll
            addItem(helper, item, item.isShowAll,context)
        }
    }

      fun setCouponClick(onCouponClick: (Int, Int) -> Unit) {
        this.onCouponClick = onCouponClick
    }

    /**
     * Clears the container first, so repeated toggles rebuild the cards and never stack copies.
     * Collapsed mode happens only when there are more than two coupons, so indices 0 and 1 always
     * exist. For example, 5 coupons give 2 cards collapsed and 5 expanded.
     */
    fun addItem(helper: BaseViewHolder, item: CouponUnUsedInfo.ListBeanX, showAll: Boolean,  context: Context) {
        //卡片包布局
        val parent = helper.getView<LinearLayout>(R.id.mListParent)
        parent.removeAllViews()
        val size = if (showAll) {
            helper.setText(R.id.mShowNum, "收缩")
            helper.setImageResource(R.id.mShowArror, R.drawable.arrow_up_black)
            item.list.size
        } else {
            helper.setText(R.id.mShowNum, "展开剩余" + (item.list.size - 2) + "张")
            helper.setImageResource(R.id.mShowArror, R.drawable.arrow_down)
            2
        }

        for (j in 0 until size) {
            val inflate = View.inflate(context, R.layout.layout_cardbaglist1, null) //获取到单个卡片布局
            val couponIcon = inflate.findViewById<ImageView>(R.id.mCouponIcon)
            val couponMoney = inflate.findViewById<TextView>(R.id.mCouponMoney)
            val couponBg = inflate.findViewById<CouponCardBagBg>(R.id.mCouponBg)
            val couponType = inflate.findViewById<TextView>(R.id.mCouponType)
            val discountBase = inflate.findViewById<TextView>(R.id.mDiscountBase)
            val redBag = inflate.findViewById<TextView>(R.id.mRedBag)
            val s = item.list[j].discountstime
            couponBg.setDate(s + " - " + item.list[j].discountetime)
            // A money string of exactly six characters uses 17sp; every other length uses 40sp.
            if (item.list[j].discountMoney.length == 6) {
                couponMoney.textSize = 17f
                couponMoney.text = item.list[j].discountMoney
            } else {
                couponMoney.textSize = 40f
                couponMoney.text = item.list[j].discountMoney

            }
            val content = item.list[j].content
            // A null or empty content falls back to the whole-shop label.
            if (content.isNullOrEmpty()) {
                couponType.text = "全店可使用"
            } else {
                couponType.text = item.list[j].content
            }

            // Type "2" hides the spending threshold and shows the red-bag icon. Every other type
            // shows "[满X元可用]" and loads the coupon's own picture.
            if (item.list[j].type == "2") {
                discountBase.visibility = View.GONE
                redBag.visibility = View.VISIBLE
                couponIcon.setImageResource(R.mipmap.redbag_big)

            } else {
                discountBase.text = "[满" + item.list[j].discountBase + "元可用]"
                discountBase.visibility = View.VISIBLE
                Log.e("sdkjfkusefsefse", item.list[j].frontpic)

                GlideUtils.getInstance().glideLoad(context, item.list[j].frontpic, couponIcon, R.drawable.loaderror)
                redBag.visibility = View.GONE

            }
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Puts a 10dp gap above each card.
            layoutParams.topMargin = DisplayUtil.dp2px(context, 10f)
            inflate.layoutParams = layoutParams
            inflate.findViewById<View>(R.id.mContentCard).setOnClickListener {
                // adapterPosition is read at tap time, so it gives the row's current position.
                onCouponClick.invoke(helper.adapterPosition, j)
            }
            parent.addView(inflate)
        }
    }

    fun resetParentHeight(parent: LinearLayout, size: Int) {
        val layoutParams = parent.layoutParams as ViewGroup.LayoutParams
    }
}
