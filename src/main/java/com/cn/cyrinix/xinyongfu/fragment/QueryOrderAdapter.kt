/*
 * Binds each QueryListData record to one item view of a BaseQuickAdapter list. convert first fills
 * in the share count, unit price, amount and start time. It then picks the mType label from the
 * string type code and shows or hides mQueryItemType to match. Codes 0 and 1 are labelled as buy
 * and sell, codes 21, 23, 24 and 31 as kinds of recharge, and any other code as a withdrawal.
 */
package com.cn.cyrinix.xinyongfu.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class QueryOrderAdapter(layoutId: Int, data: List<QueryListData>) :
        BaseQuickAdapter<QueryListData, BaseViewHolder>(layoutId, data){

    override fun convert(helper: BaseViewHolder, item: QueryListData) {
        helper.setText(R.id.mCancelOrderGuNum,"${item.transnum}股")
            .setText(R.id.mCancelOrderDanwei,"${item.transprice}元")
            .setText(R.id.mCancelOrderPrice,"${item.transmoney}元")
            .setText(R.id.mCancelOrderTime,"发起时间 :${item.updated}")

        // Every branch sets both the label and the visibility, because a recycled item view would
        // otherwise keep the state left by an earlier record.
        if (item.type == "0"){
            helper.setText(R.id.mType,"买入")
            // Only codes 0 and 1 show mQueryItemType; all other codes hide it.
            helper.setGone(R.id.mQueryItemType,true)
        }else if (item.type == "1"){
            helper.setText(R.id.mType, "卖出")
            helper.setGone(R.id.mQueryItemType,true)
        }else if (item.type == "23"){
            helper.setText(R.id.mType, "余额充值")
            helper.setGone(R.id.mQueryItemType,false)
                    .setText(R.id.mCancelOrderPrice,"${item.transmoney}元")
        }else if (item.type == "24"){
            helper.setText(R.id.mType, "存钱罐充值")
            helper.setGone(R.id.mQueryItemType,false)
                    .setText(R.id.mCancelOrderPrice,"${item.transmoney}元")
        }else if (item.type == "21"){
            helper.setText(R.id.mType, "微信充值")
            helper.setGone(R.id.mQueryItemType,false)
                    .setText(R.id.mCancelOrderPrice,"${item.transmoney}元")
        }else if (item.type == "31"){
            helper.setText(R.id.mType, "支付宝充值")
            helper.setGone(R.id.mQueryItemType,false)
                    .setText(R.id.mCancelOrderPrice,"${item.transmoney}元")
        }else {
            helper.setText(R.id.mType, "提现")
            helper.setGone(R.id.mQueryItemType,false)
                    .setText(R.id.mCancelOrderPrice,"${item.transmoney}元")
        }

    }

}
