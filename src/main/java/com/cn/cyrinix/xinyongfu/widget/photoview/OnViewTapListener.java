/*
 * Callback that takes any View, not only an ImageView, plus float x and y.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);

}
