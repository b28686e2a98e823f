/*
 * Binds AbleBankBean.BanksBean items to item_showcardlist rows, loading the bank icon with Glide
 * and setting the name and limit text.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.AbleBankBean

class ShowCardListAdapter(
    layoutId: Int,
    date: List<AbleBankBean.BanksBean>,
    val context: Context
) :
    BaseQuickAdapter<AbleBankBean.BanksBean, BaseViewHolder>(layoutId, date) {


    /**
     * Joins sigleLimit and dayLimit with three spaces and no labels, so 5000 and 20000 show as
     * "5000   20000".
     */
    override fun convert(helper: BaseViewHolder, item: AbleBankBean.BanksBean) {
        context?.let { Glide.with(it).load(item.iconUrl).into(helper.getView<ImageView>(R.id.mBankIcon)) }
        helper.setText(R.id.mBankName, item.bankname)
            .setText(R.id.mBankLimit, "${item.sigleLimit}   ${item.dayLimit}")
    }


}
