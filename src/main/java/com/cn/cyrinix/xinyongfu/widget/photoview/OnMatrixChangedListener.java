/*
 * Callback interface that receives a RectF when its caller reports a matrix change.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);

}
