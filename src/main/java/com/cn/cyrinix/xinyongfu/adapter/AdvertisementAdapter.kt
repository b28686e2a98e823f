package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BannerData
import com.cn.cyrinix.xinyongfu.utils.GlideUtils

/**
 * 轮播图
 */
class AdvertisementAdapter(layoutId: Int, data: List<BannerData>, val context: Context) :
        BaseQuickAdapter<BannerData, BaseViewHolder>(layoutId, data) {
    override fun convert(helper: BaseViewHolder, item: BannerData) {
        val view = helper.getView<ImageView>(R.id.mHomeTopItem)
        GlideUtils.getInstance().glideLoad(context,item.picUrl,helper.getView(R.id.mHomeTopItem),R.drawable.loading)
        // The view's width is only known after layout, so the height is set in a global layout
        // listener. It is removed once the width is known: a width of 1080 gives a height of 553.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                val width = view.width
                if (width > 0) view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val params = view.layoutParams
                params.height = (width * 0.51282).toInt()
                view.layoutParams = params
            }
        })
    }

}
