/*
 * Shows each SPage's mobile value, coloured by isClick: #3E11AC when true and grey #999999
 * otherwise. Both branches set a colour, so a recycled row never keeps the previous item's colour.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.SPage

class SpageDdapter(layoutId: Int, data: List<SPage>) : BaseQuickAdapter<SPage, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: SPage) {
       helper.setText(R.id.mSpageNum, item.mobile)
        if (item.isClick){
            helper.setTextColor(R.id.mSpageNum, Color.parseColor("#3E11AC"))
        }else{
            helper.setTextColor(R.id.mSpageNum, Color.parseColor("#999999"))
        }
    }

}
