/*
 * Binds a list of image URL strings to list rows through BaseQuickAdapter. For each row it sets
 * the iv_pic view's height to the screen width from WindowUtil, then has Glide load the URL into
 * it.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cn.cyrinix.xinyongfu.R

class Adapter(layoutId: Int, urls: MutableList<String>, val context: AppCompatActivity) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutId, urls) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        var iv_pic = helper.getView<ImageView>(R.id.iv_pic)
        var layoutParams = iv_pic.layoutParams as ViewGroup.LayoutParams

        // 图片高度与屏幕宽度一致
        layoutParams.height = WindowUtil.getWidght(context)
        // Assigning layoutParams back makes the view request a new layout, so the changed height
        // takes effect.
        iv_pic.layoutParams = layoutParams
        // The loading drawable shows until the image arrives; with the memory cache skipped, each
        // bind loads the image from disk cache or network.
        Glide.with(context).load(item).placeholder(R.drawable.loading).skipMemoryCache(true).into(iv_pic)

    }

}
