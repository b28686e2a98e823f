/*
 * Shows each bank card as its bank name followed by the card's last four characters in full-width
 * parentheses, with the bank icon loaded by Glide.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.SelectBankData

/**
 * 积分兑换页面使用
 */
class IntegralBankAdapter(layoutId: Int, data: List<SelectBankData>, val context: Context) :
        BaseQuickAdapter<SelectBankData, BaseViewHolder>(layoutId, data) {

    /**
     * For example, bankname "X" with bankcard "12345678" displays as X（5678）; the substring runs
     * from length - 4 to length.
     */
    override fun convert(helper: BaseViewHolder, item: SelectBankData) {
        //银行卡信息
        helper.setText(R.id.mBankData, item.bankname + "（" + item.bankcard.substring(item.bankcard.length - 4, item.bankcard.length) + "）")
        //图标
        Glide.with(context).load(item.icon_url).into(helper.getView<ImageView>(R.id.mBankIcon))
    }
}
