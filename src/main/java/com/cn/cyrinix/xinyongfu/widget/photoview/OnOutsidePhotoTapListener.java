/*
 * Callback that receives only the ImageView; no tap coordinates are passed.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {

    void onOutsidePhotoTap(ImageView imageView);

}
