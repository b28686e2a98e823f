/*
 * Feeds the banner library's images: each banner item is taken as BannerData, and Glide loads its
 * picUrl into the view, showing the loading drawable until the image arrives.
 */
package com.cn.cyrinix.xinyongfu.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.bean.BannerData
import com.youth.banner.loader.ImageLoader

class GlideImageLoader1 : ImageLoader() {
    override fun displayImage(context: Context, path: Any, imageView: ImageView) {
        // Banner items must be BannerData; any other type throws ClassCastException here.
        val data = path as BannerData
        Glide.with(context)
                .load(data.picUrl)
                .placeholder(R.drawable.loading)
                .into(imageView)
    }
}
