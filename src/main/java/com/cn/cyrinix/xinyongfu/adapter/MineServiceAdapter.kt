/*
 * Fills the personal-center service grid: each row shows a ServiceData title and loads its picUrl
 * into the icon with Glide.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

/***
 *个人中心_我的服务
 */
class MineServiceAdapter(layoutId:Int,data:MutableList<ServiceData>, val context: Context):
    BaseQuickAdapter<ServiceData,BaseViewHolder>(layoutId,data){

    override fun convert(helper: BaseViewHolder, item: ServiceData) {
        helper.setText(R.id.mText,item.title)
        if (context !=null){
            // Glide is bound to the context passed in, so its loads follow that context's
            // lifecycle.
            Glide.with(context).load(item.picUrl).into(helper.getView<ImageView>(R.id.mIcon))
        }

    }
}
