/*
 * Shows a list of image addresses, one per row. Each bind first resizes the row's ImageView and
 * then hands the address to Glide to load into it.
 */
package com.cn.cyrinix.xinyongfu.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.ui.WindowUtil

class LoadMorePicAdapter(layoutId: Int, data: MutableList<String>, val context: AppCompatActivity):
    BaseQuickAdapter<String, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        if (context != null) {
            val view = helper.getView<ImageView>(R.id.mImageView)
            // The height is set on every bind, before Glide loads, so recycled views always take
            // the value from WindowUtil.getWidght for this activity.
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams as ViewGroup.LayoutParams
            layoutParams.height = WindowUtil.getWidght(context)
            view.layoutParams = layoutParams

            Glide.with(context).load(item).into(view)
        }

    }
}
