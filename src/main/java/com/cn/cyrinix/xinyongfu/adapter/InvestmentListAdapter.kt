/*
 * Binds one investment record per row: its name, amounts and dates go into text views, and the
 * state text is a fixed label. The mBiaoBottom view is shown only for status "4". Both mBiaoTop
 * and mBiaoBottom are registered as child-click targets, so taps on them reach the adapter's
 * item-child click listener.
 */
package com.cn.cyrinix.xinyongfu.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.InvestmentBean

class InvestmentListAdapter(layoutId:Int,data:MutableList<InvestmentBean.ListBean>):
BaseQuickAdapter<InvestmentBean.ListBean, BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder, item: InvestmentBean.ListBean) {

        helper.setText(R.id.tv_financialname, item.getFinancialName())
        helper.setText(R.id.tv_financing, item.getPayMoney())
        helper.setText(R.id.tv_totalMoney,item.getTotalMoney())
        helper.setText(R.id.tv_createtime, item.getStartDate())
        helper.setText(R.id.tv_startdate, item.getFinishDate())
        helper.setText(R.id.tv_state,"投资中")

       // Status is compared as a string, so any other value, including null, hides the view. The
       // else branch is needed because a recycled row may still be showing it.
       if (item.status == "4"){
           helper.setVisible(R.id.mBiaoBottom,true)
       }else{
           helper.setVisible(R.id.mBiaoBottom,false)
       }
        helper.addOnClickListener(R.id.mBiaoTop)
        helper.addOnClickListener(R.id.mBiaoBottom)
    }

}
