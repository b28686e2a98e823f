/*
 * Draws a category list in which each row shows a leftData name, styled by the item's isSelected
 * flag. The row root is registered for child clicks so the host can react to taps.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class ScrollLeftAdapter(layoutResId: Int, data: MutableList<leftData>):
    BaseQuickAdapter<leftData,BaseViewHolder>(layoutResId,data){

    private val tv: MutableList<TextView> = ArrayList()
    override fun convert(helper: BaseViewHolder, item: leftData) {
            // Both branches set every styled property, which recycled rows need. Selected rows get
            // black text on white and pass true to setGone for mLeftRedLine. Other rows get grey
            // text on a light grey background and pass false.
            if (item.isSelected){
                helper.setText(R.id.mCatalog, item.name).setTextColor(R.id.mCatalog, Color.BLACK)
                    .setBackgroundColor(R.id.mGroup, Color.WHITE)
                    .setGone(R.id.mLeftRedLine, true)
            }else{
                helper.setText(R.id.mCatalog, item.name).setTextColor(R.id.mCatalog, Color.parseColor("#999999"))
                    .setBackgroundColor(R.id.mGroup, Color.parseColor("#f7f7f7"))
                    .setGone(R.id.mLeftRedLine, false)
            }

        helper.addOnClickListener(R.id.mRoot)
    }
   fun selectItem(position: Int) {
        for (n in 0 until data.size){
        }
    }
}
