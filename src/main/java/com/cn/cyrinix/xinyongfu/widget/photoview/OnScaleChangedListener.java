/*
 * Callback that receives a float scale factor and the x and y of its focus point.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

public interface OnScaleChangedListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);



}
