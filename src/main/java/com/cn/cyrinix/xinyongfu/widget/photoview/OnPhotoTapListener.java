/*
 * Callback that receives the tapped ImageView plus float x and y coordinates.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);

}
