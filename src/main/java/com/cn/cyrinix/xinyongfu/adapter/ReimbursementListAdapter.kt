/*
 * Binds repaid investment records into the same views as InvestmentListAdapter. The state text is
 * a fixed repaid label, and there are no child clicks or status-based visibility.
 */
package com.cn.cyrinix.xinyongfu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.InvestmentBean

class ReimbursementListAdapter(layoutId:Int,data:MutableList<InvestmentBean.ListBean>):
    BaseQuickAdapter<InvestmentBean.ListBean,BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: InvestmentBean.ListBean) {
        helper.setText(R.id.tv_financialname, item.getFinancialName())
        helper.setText(R.id.tv_financing, item.getPayMoney())
        helper.setText(R.id.tv_totalMoney,item.getTotalMoney())
        helper.setText(R.id.tv_createtime, item.getStartDate())
        helper.setText(R.id.tv_startdate, item.getFinishDate())
        // The label is constant, so the item's status is never read here.
        helper.setText(R.id.tv_state,"已回款")
    }
}
