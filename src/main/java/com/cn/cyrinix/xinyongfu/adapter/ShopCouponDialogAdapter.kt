/*
 * Binds each coupon entry to a dialog row with a description (or a fixed fallback text), a
 * start–end date range, the discount amount, a minimum-spend label built from discountBase, and a
 * state taken from isgetted. That state decides whether mGet or mNoGet is visible and what
 * mLeftRadius shows. The row's original mLeftRadius background is kept in a view tag so that rows
 * reused after the grey fill can get it back.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.xlp.bean.CouponShopInfo

class ShopCouponDialogAdapter : BaseQuickAdapter<CouponShopInfo.ListBean, BaseViewHolder> {


    constructor(layoutId: Int, data: List<CouponShopInfo.ListBean>) : super(layoutId, data)

    override fun convert(helper: BaseViewHolder, item: CouponShopInfo.ListBean) {
        var discountBase = item.getDiscountBase()
        var mDiscountMoney = item.getDiscountMoney()
        var discountContent = item.getDiscountContent()

        if (discountContent.isNullOrEmpty()){
            helper.setText(R.id.mTvDec,"全场可使用此优惠")
        }else{
            helper.setText(R.id.mTvDec, item.getDiscountContent())
        }

        helper.setText(R.id.mTvDate, item.getDiscountstime() + " - " + item.getDiscountetime())
        helper.setText(R.id.mTvDiscount, mDiscountMoney)

        helper.setText(R.id.mDiscountBase, "满${item.getDiscountBase()}元可用")

        // Only an amount string of exactly six characters gets 18sp, and every other length gets
        // 30sp; the size is set on each bind, so a reused view never keeps the previous size.
        if (item.getDiscountMoney().length==6){
            helper.getView<TextView>(R.id.mTvDiscount).setTextSize(18f)
        } else{
            helper.getView<TextView>(R.id.mTvDiscount).setTextSize(30f)
        }

        val leftRadius = helper.getView<View>(R.id.mLeftRadius)
        // The first bind of a view stores its background's ConstantState. If there is no
        // background it stores Unit instead, so the tag is non-null and is never captured again
        // after the grey fill replaces the background.
        if (leftRadius.getTag(R.id.mLeftRadius) == null) {
            leftRadius.setTag(R.id.mLeftRadius, leftRadius.background?.constantState ?: Unit)
        }
        if (item.getIsgetted() == "0"){
            helper.setVisible(R.id.mGet,false)
            helper.setVisible(R.id.mNoGet,true)
            // A fresh drawable from the cached state restores the original look. A Unit tag makes
            // the cast yield null, leaving no background.
            leftRadius.background = (leftRadius.getTag(R.id.mLeftRadius) as? Drawable.ConstantState)?.newDrawable()
        }else{
            helper.setVisible(R.id.mGet,true)
            helper.setVisible(R.id.mNoGet,false)
            helper.setBackgroundColor(R.id.mLeftRadius,Color.parseColor("#c4c4c4"))
        }


    }
}
