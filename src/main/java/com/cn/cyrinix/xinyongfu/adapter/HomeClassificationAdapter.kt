/*
 * Fills each category cell with the item's picture, loaded by Glide into mIcon, and its title in
 * mText; no sizing or click handling is done here.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.ClassificationData

/**
 * 首页分类
 */
class HomeClassificationAdapter(layoutId: Int, data: List<ClassificationData>, val context: Context) :
        BaseQuickAdapter<ClassificationData, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: ClassificationData) {
        // context is a non-null constructor property, so the !! only asserts what the type already
        // guarantees.
        Glide.with(context!!).load(item.picUrl).into(helper.getView(R.id.mIcon) as ImageView)
        helper.setText(R.id.mText,item.title)
    }

}
