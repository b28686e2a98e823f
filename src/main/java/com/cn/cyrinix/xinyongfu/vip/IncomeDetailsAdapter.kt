/*
 * Binds each IncomeDetailsData row to the item layout, putting its mobile, createTime and
 * rebateMoney strings into three TextViews through BaseQuickAdapter's chained setText calls.
 */
package com.cn.cyrinix.xinyongfu.vip

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.IncomeDetailsData

class IncomeDetailsAdapter(layoutId: Int, data: MutableList<IncomeDetailsData>) : BaseQuickAdapter<IncomeDetailsData, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: IncomeDetailsData) {
        helper.setText(R.id.mIItemIncomeUserTv,item.mobile)
            .setText(R.id.mIItemIncomeTimeTv,item.createTime)
            .setText(R.id.mIItemIncomeMoneyTv,item.rebateMoney)
    }
}
