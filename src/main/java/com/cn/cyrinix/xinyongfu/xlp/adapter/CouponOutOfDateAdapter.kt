/*
 * Binds coupon rows in a quick-adapter list, choosing what to show by the item's type. Type "0"
 * rows show a shop picture drained of colour by a shared zero-saturation filter, plus a
 * spend-threshold description. Every other type shows the item's own text and the redbag_big
 * mipmap, with the filter cleared. A long press on the row background runs the delete lambda and
 * then the optional listener, and both receive the row's current position.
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
import com.cn.cyrinix.xinyongfu.utils.GlideUtils
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponUsedInfo as CouponOutOfDateInfo
import com.cn.cyrinix.xinyongfu.xlp.ui.CouponBgGrey

class CouponOutOfDateAdapter(layoutId: Int, data: List<CouponOutOfDateInfo.ListBean>, val context: Context) : BaseQuickAdapter<CouponOutOfDateInfo.ListBean, BaseViewHolder>(layoutId, data) {
    /**
     * Built once on first use and shared by every row; saturation 0 renders the image in
     * greyscale.
     */
    private val colorMatrixColorFilter: ColorMatrixColorFilter by lazy {
        ColorMatrix().let {
            it.setSaturation(0f)
            ColorMatrixColorFilter(it)
        }
    }

    override fun convert(helper: BaseViewHolder, item: CouponOutOfDateInfo.ListBean) {
        when (item.type) {
            "0" -> {
                helper.getView<CouponBgGrey>(R.id.mItemBg).setDate(item.discountstime + " - " + item.discountetime)
                helper.setText(R.id.mTvShopName, item.shopname)

                val discountMoney = item.discountMoney
                val discountBase = item.discountBase
                helper.setText(R.id.mTvMoney, discountMoney)
                // For discountBase "100" and discountMoney "20" this reads 满100减20.
                helper.setText(R.id.mTvDescription, "满" + discountBase + "减" + discountMoney)
                helper
                    .getView<ImageView>(R.id.mIvShop)
                    .apply {
                        this.colorFilter = colorMatrixColorFilter
                        GlideUtils.getInstance().glideLoad(context, item.frontpic, this,R.drawable.loaderror)
                    }
            }
            else -> {
                helper.setText(R.id.mTvDescription, item.content)
                helper.setText(R.id.mTvShopName, item.shopname)
                helper.getView<ImageView>(R.id.mIvShop).apply {
                    // Rows are recycled, so the greyscale filter left by a type "0" row must be
                    // cleared here.
                    this.colorFilter = null
                    Glide.with(context).load(R.mipmap.redbag_big).into(this)
                }
                helper.setText(R.id.mTvMoney, item.discountMoney)
                helper.getView<CouponBgGrey>(R.id.mItemBg)
                    .setDate(item.discountstime + " - " + item.discountetime)
            }
        }
        // adapterPosition is read when the press happens, not at bind time; returning true
        // consumes the long press.
        helper.getView<CouponBgGrey>(R.id.mItemBg).setOnLongClickListener { mDelete.invoke(helper.adapterPosition); mListener?.run(helper.adapterPosition); true }
    }

    private var mListener: OnDeleteClickListener? = null
    /**
     * No-op default, so long presses do nothing before setOnDeleteClick is called.
     */
    private var mDelete: (position: Int) -> Unit = { _ -> }
    fun steOnDeleteClickListener(listener: OnDeleteClickListener) {
        mListener = listener
    }

    fun setOnDeleteClick(delete: (position: Int) -> Unit) {
        mDelete = delete
    }

    interface OnDeleteClickListener {
        fun run(position: Int)
    }
}
