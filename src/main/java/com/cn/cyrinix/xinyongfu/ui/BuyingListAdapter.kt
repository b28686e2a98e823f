/*
 * Binds each BuyingDataList to a row, filling four text views from curnum, sellprice, totalprice
 * and updated. It registers mBuyingButton as a child click, so the activity's item-child listener
 * receives taps on that button.
 */
package com.cn.cyrinix.xinyongfu.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class BuyingListAdapter(
    layoutId: Int,
    data: List<BuyingDataList>
) : BaseQuickAdapter<BuyingDataList, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: BuyingDataList) {
        helper.setText(R.id.mBuyingFinishNumber, item.curnum)
            .setText(R.id.mBuyingPrice, item.sellprice)
            .setText(R.id.mBuyingFinishAlreadyTrade, item.totalprice)
            .setText(R.id.mBuyingTime, item.updated)
            .addOnClickListener(R.id.mBuyingButton)
    }
}
