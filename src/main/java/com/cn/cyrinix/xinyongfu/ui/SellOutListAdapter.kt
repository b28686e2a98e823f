/*
 * Binds each BuyingDataList entry to a row showing its current count, sell price, total price and
 * update time. It registers the sell button as a child click, so taps reach the adapter's
 * item-child click listener instead of the row click.
 */
package com.cn.cyrinix.xinyongfu.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class SellOutListAdapter(layoutId: Int, data: MutableList<BuyingDataList>) : BaseQuickAdapter<BuyingDataList, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: BuyingDataList) {
        helper.apply {
            setText(R.id.mHadSellOutNumber, item.curnum)
            setText(R.id.mSellOutPrice, item.sellprice)
            setText(R.id.mWillGetNumber, item.totalprice)
            setText(R.id.mSellOutTime, item.updated)
            addOnClickListener(R.id.mSelloutButton)
        }
    }
}
