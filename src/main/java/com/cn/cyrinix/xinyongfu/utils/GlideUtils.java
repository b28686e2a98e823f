/*
 * Loads URLs into image views through Glide via one shared instance. The placeholder resource
 * shows while loading and stays when loading fails.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide加载图片，加载中与加载失败都显示传入的占位图
 */
public class GlideUtils {

    private static final GlideUtils INSTANCE = new GlideUtils();

    public static GlideUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 列表中的图片：裁剪铺满，不做渐显动画
     */
    public void glideLoad1(Context context, String url, ImageView imageView, int placeholder) {
        // centerCrop fills the view and cuts off the overflow, and dontAnimate makes the picture
        // appear without a fade.
        Glide.with(context).load(url).centerCrop().dontAnimate().placeholder(placeholder).error(placeholder).into(imageView);
    }
}
