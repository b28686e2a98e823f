/*
 * Binds coupon rows for a quick-adapter list, choosing content by the item's type, and forwards
 * taps and long presses to lambdas the caller supplies. Type "0" shows the shop picture in
 * greyscale through a lazily built zero-saturation filter, with a date range and a spend-threshold
 * description. Type "1" and any other type render identically, with the item's text and the
 * redbag_big mipmap. Clicks pass the row's current position, and long presses also pass the view
 * holder.
 */
package com.cn.cyrinix.xinyongfu.xlp.adapter

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponUsedInfo
import com.cn.cyrinix.xinyongfu.xlp.ui.CouponBgGreyNoBottom

class CouponUsedAdapter(layoutId: Int, data: List<CouponUsedInfo.ListBean>, val context: Context) : BaseQuickAdapter<CouponUsedInfo.ListBean, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: CouponUsedInfo.ListBean) {
        when (item.type) {
            "0" -> {
                helper
                    .getView<ImageView>(R.id.mIvShop)
                    .apply {
                        this.colorFilter = colorMatrixColorFilter
                        // If the picture fails to load, Glide shows the loading drawable instead.
                        Glide.with(context).load(item.frontpic).error(R.drawable.loading).into(this)
                    }
                helper.setText(R.id.mTvDate, item.discountstime + " - " + item.discountetime)
                helper.setText(R.id.mTvShopName, item.shopname)

                val discountMoney = item.discountMoney
                val discountBase = item.discountBase
                helper.setText(R.id.mTvDescription, "满" + discountBase + "减" + discountMoney)
                helper.setText(R.id.mTvMoney, discountMoney)
            }
            "1" -> {
                helper.setText(R.id.mTvDescription, item.content)
                helper.setText(R.id.mTvShopName, item.shopname)
                helper.getView<ImageView>(R.id.mIvShop).apply {
                    // Cleared because a recycled view may still hold the greyscale filter from a
                    // type "0" row.
                    this.colorFilter = null
                    Glide.with(context).load(R.mipmap.redbag_big).into(this)
                }
                helper.setText(R.id.mTvDate, item.discountstime + " - " + item.discountetime)
                helper.setText(R.id.mTvMoney, item.discountMoney)
            }
            else -> {
                helper.setText(R.id.mTvDescription, item.content)
                helper.setText(R.id.mTvShopName, item.shopname)
                helper.getView<ImageView>(R.id.mIvShop).apply {
                    this.colorFilter = null
                    Glide.with(context).load(R.mipmap.redbag_big).into(this)
                }
                helper.setText(R.id.mTvDate, item.discountstime + " - " + item.discountetime)
                helper.setText(R.id.mTvMoney, item.discountMoney)
            }
        }
        // Listeners are set again on every bind; adapterPosition is read at click time, so it
        // stays correct after rows shift.
        helper.getView<CouponBgGreyNoBottom>(R.id.mItemBg).setOnClickListener {
            mListener.invoke(helper.adapterPosition)
        }
        // The holder goes to the callback along with the position; returning true stops the long
        // press from also firing a click.
        helper.getView<CouponBgGreyNoBottom>(R.id.mItemBg).setOnLongClickListener { mDelete.invoke(helper.adapterPosition, helper); true }
    }

    /**
     * Created on first use and then shared by every type "0" row.
     */
    private val colorMatrixColorFilter: ColorMatrixColorFilter by lazy {
        ColorMatrix().let {
            it.setSaturation(0f)
            ColorMatrixColorFilter(it)
        }
    }
    /**
     * Both callbacks default to no-ops, so taps before the setters run do nothing.
     */
    private var mListener: (position: Int) -> Unit = { _ -> }
    private var mDelete: (position: Int, helper: BaseViewHolder) -> Unit = { _, _ -> }

    fun setOnDeleteClick(delete: (position: Int, helper: BaseViewHolder) -> Unit) {
        mDelete = delete
    }

    fun setOnItemClick(listener: (position: Int) -> Unit) {
        mListener = listener
    }
}
