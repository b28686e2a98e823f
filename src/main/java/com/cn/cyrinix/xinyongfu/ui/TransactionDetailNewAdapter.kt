/*
 * Binds each TransactionDetailData record to an item_transaction_detail row, filling its text
 * views and picking an icon from the record's consumetype label. The list passed in is handed
 * straight to BaseQuickAdapter. Because of that, changes the activity makes to its list appear
 * after it calls notifyDataSetChanged.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.TransactionDetailData

class TransactionDetailNewAdapter(context: Context, layoutId: Int, mData: MutableList<TransactionDetailData>)
    : BaseQuickAdapter<TransactionDetailData, BaseViewHolder>(layoutId, mData) {
    override fun convert(helper: BaseViewHolder, item: TransactionDetailData) {
        // The icon comes from the category label, while the same label is also shown as text
        // below.
        val imageResource = getImageResource(item.consumetype)
        helper
            .setText(R.id.tv_order, "订单号:${item.ordernumber}")
            .setText(R.id.tv_date, item.tradeDate)
            .setText(R.id.tv_time, item.tradeTime)
            .setText(R.id.tv_money, item.money)
            .setText(R.id.tv_transaction_type,item.consumetype)
            .setImageResource(R.id.iv_photo, imageResource)
    }

    /**
     * Exact string match on the category label; three labels share one icon, and any unlisted
     * label falls back to the zhuanzhang drawable.
     */
    fun getImageResource(consumetype : String): Int {
        return when (consumetype) {
            "提现"->{
                R.drawable.ic_deposit
            }
            "充值"->{
                R.drawable.ic_transaction_recharge
            }
            "投资","收益","回款"->{
                R.drawable.ic_buy_financial
            }
            "还款"->{
                R.drawable.ic_transaction
            }
            "消费"->{
                R.drawable.ic_consume
            }
            "理财红包返还"->{
                // This icon comes from mipmap rather than drawable resources.
                R.mipmap.hongbaofanhuan
            }else->{
                 R.drawable.zhuanzhang
            }
        }
    }
}
