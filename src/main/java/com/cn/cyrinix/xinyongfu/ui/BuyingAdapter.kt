/*
 * Binds each BuyingDataList to item_buying_item, showing the quantity with a 股 suffix, the total
 * and unit prices with 元, and the update time. It registers the buy button as a child click target
 * so the activity's child-click listener receives its taps.
 */
package com.cn.cyrinix.xinyongfu.ui

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class BuyingAdapter(layoutId: Int, data: List<BuyingDataList>) :
    BaseQuickAdapter<BuyingDataList, BaseViewHolder>(layoutId,data){
    override fun convert(helper: BaseViewHolder, item: BuyingDataList) {
        helper.setText(R.id.mBuyingCount, "${item.curnum}股")  //数量
            .setText(R.id.mBuyingMoney, "${item.totalprice}元")  //总交易金额
            .setText(R.id.mBuyingSingleMoney, "${item.sellprice}元")  //单价
            .setText(R.id.mBuyingTime,item.updated)   //售卖时间
            .addOnClickListener(R.id.mBuyingBtn)  //买入
    }
}
