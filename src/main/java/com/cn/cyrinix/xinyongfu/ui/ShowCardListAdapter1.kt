/*
 * Fills the same item_showcardlist rows as ShowCardListAdapter, but from CardInfoData items
 * returned by the supportCard request.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class ShowCardListAdapter1(
    layoutId: Int,
    date: List<CardInfoData>,
    val context: Context
) :
    BaseQuickAdapter<CardInfoData, BaseViewHolder>(layoutId, date) {


    override fun convert(helper: BaseViewHolder, item: CardInfoData) {
        context?.let { Glide.with(it).load(item.iconUrl).into(helper.getView<ImageView>(R.id.mBankIcon)) }
        // Prefixes each limit with its label, so sigleLimit 5000 and dayLimit 20000 show as
        // "单笔5000   单日20000".
        helper.setText(R.id.mBankName, item.bankName)
            .setText(R.id.mBankLimit, "单笔${item.sigleLimit}   单日${item.dayLimit}")
    }


}
