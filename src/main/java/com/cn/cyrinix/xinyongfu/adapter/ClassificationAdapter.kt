/*
 * Binds each BannerData to an image cell whose height is set from the screen width, then loads
 * picUrl into it with Glide; the cell's width is left to the layout.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BannerData
import com.cn.cyrinix.xinyongfu.screenWidth
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

class ClassificationAdapter(layoutId: Int, data: List<BannerData>, val context: Context) :
        BaseQuickAdapter<BannerData, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: BannerData) {
        //获取布局对象
        val layoutParams = helper.getView<ImageView>(R.id.mClassificationIv).layoutParams

        //图片的高度根据屏幕的宽度确定
        layoutParams.height = (context.screenWidth() - DisplayUtil.dp2px(context, 16f)) / 3
        // For example, a 1080px screen with dp2px(16) returning 48 gives (1080 - 48) / 3 = 344px;
        // integer division drops any remainder.
        helper.getView<ImageView>(R.id.mClassificationIv).layoutParams = layoutParams
        Glide.with(context).load(item.picUrl).into(helper.getView<ImageView>(R.id.mClassificationIv))
    }
}
