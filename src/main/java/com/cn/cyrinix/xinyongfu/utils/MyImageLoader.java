/*
 * Supplies the image picker with a Glide loader that shows a picture path in an ImageView.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.R;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器的图片加载器（Glide）
 */
public class MyImageLoader implements ImageLoader {

    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The loading drawable is shown both while the picture loads and when it fails; width and
        // height go unused.
        Glide.with(activity).load(path).placeholder(R.drawable.loading).error(R.drawable.loading).into(imageView);
    }
}
