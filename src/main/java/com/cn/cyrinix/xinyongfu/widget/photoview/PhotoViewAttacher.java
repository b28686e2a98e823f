package com.cn.cyrinix.xinyongfu.widget.photoview;

import android.widget.ImageView;

/**
 * Pinch, double-tap and drag zoom for an ImageView, done by the served PhotoView library's
 * attacher, which sets itself on the view as its touch listener.
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }
}
