/*
 * Binds each CancelOrderData into a list row, styling the row as a buy or sell entry and showing
 * quantity, price, computed total and update time. A click on the cancel button is only registered
 * here, so it reaches the adapter's child-click listener rather than being handled in this class.
 */
package com.cn.cyrinix.xinyongfu.fragment

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal

class CancelOrderAdapter(layoutId: Int, data: MutableList<CancelOrderData>) : BaseQuickAdapter<CancelOrderData, BaseViewHolder>(layoutId, data){

    override fun convert(helper: BaseViewHolder, item: CancelOrderData) {

        // Only type "1" gets the red buy styling; any other value, empty included, gets the blue
        // sell styling.
        if (item.type == "1"){
            helper.setText(R.id.mType, "委托买入")
                .setBackgroundColor(R.id.mType, Color.parseColor("#FF3333"))
                .setBackgroundRes(R.id.mCancelOrder, R.drawable.shape_bg_orange)
        }else{
            helper.setText(R.id.mType, "委托卖出")
                .setBackgroundColor(R.id.mType, Color.parseColor("#2B5CFD"))
                .setBackgroundRes(R.id.mCancelOrder, R.drawable.shape_bg_blue)
        }

        // The total multiplies sellprice by curnum through AppBigDecimal with 0 as its third
        // argument, then appends the 元 suffix.
        helper.setText(R.id.mTotal, item.curnum)
            .setText(R.id.mPrice, item.sellprice)
            .setText(R.id.mTotalSum, AppBigDecimal.multiply(item.sellprice,item.curnum,0) + "元")
            .setText(R.id.mDate, item.updated)
            .addOnClickListener(R.id.mCancelOrder)
    }
}
