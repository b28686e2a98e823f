/*
 * Binds each GoodsData to the same picture-card layout that ShowShopPicAdapter uses. When a
 * context exists, Glide loads the image with a 5dp corner transform, and the description and price
 * views are hidden when their strings are empty.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.GoodsData
import com.cn.cyrinix.xinyongfu.utils.CornerTransform
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

class ShowShopPicAdapter1(layoutId: Int, data: List<GoodsData>,val context:Context?) : BaseQuickAdapter<GoodsData, BaseViewHolder>(layoutId,data) {
    override fun convert(helper: BaseViewHolder, item: GoodsData) {

        if (context !=null) {
            // The corner radius is converted from 5dp to pixels for CornerTransform.
            val cornerTransform = CornerTransform(context, DisplayUtil.dp2px(context,5f).toFloat())
            //只是绘制左上角和右上角圆角
            cornerTransform.setExceptCorner(false, false, true, true)
            Glide.with(this.context).load(item.goodUrl).bitmapTransform(cornerTransform).into(helper.getView<ImageView>(R.id.mShopPicItemPic))
        }

        // Each branch sets visibility explicitly so a recycled row never keeps the previous item's
        // state.
        if (item.descr.isNullOrEmpty()){
            helper.setVisible(R.id.mTradeName,false)
        }else{
            helper.setVisible(R.id.mTradeName,true).setText(R.id.mTradeName,item.descr)
        }

        if (item.price.isNullOrEmpty()){
            helper.setVisible(R.id.mTradeMoney,false)
        }else{
            // Unlike ShowShopPicAdapter, the price is shown as it is, with no currency prefix.
            helper.setVisible(R.id.mTradeMoney,true).setText(R.id.mTradeMoney,item.price.toString())
        }

    }

}
