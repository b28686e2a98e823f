/*
 * Lets the banner widget load each image through Glide, showing a loading placeholder first; a
 * null context or view throws.
 */
package com.cn.cyrinix.xinyongfu.ui

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.cn.cyrinix.xinyongfu.R
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
        Glide.with(context!!).load(path).placeholder(R.drawable.loading).into(imageView!!)
    }

}
