/*
 * Shows finance news rows as images only. Each bind sizes the picture to a fixed fraction of the
 * screen width, then loads the item's finaUrl with Glide. A loading drawable shows meanwhile and
 * an error drawable on failure.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.MoneyNewsBean
import com.cn.cyrinix.xinyongfu.screenWidth

class MoneyInformationAdapter(layoutId:Int,data:MutableList<MoneyNewsBean.ListBean>, val context: Context):
    BaseQuickAdapter<MoneyNewsBean.ListBean,BaseViewHolder>(layoutId,data) {

        override fun convert(helper: BaseViewHolder, item: MoneyNewsBean.ListBean?) {

            val view =helper.getView<ImageView>(R.id.mIvZiXun)
            val layoutParams:ViewGroup.LayoutParams =view.layoutParams as ViewGroup.LayoutParams
            val width=context.screenWidth()
            // The height is 27.5% of the screen width; for example, a 1080 px wide screen gives
            // (1080 * 0.275).toInt() = 297 px.
            layoutParams.height = (width *0.275).toInt()
            view.layoutParams = layoutParams
            if (context !=null){
                // The item is non-null asserted, so a null list entry throws here.
                Glide.with(context).load(item!!.finaUrl)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loaderror)
                    .into(view)
            }
        }

}
