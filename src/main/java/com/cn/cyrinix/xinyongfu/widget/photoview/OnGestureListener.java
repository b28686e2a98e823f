/*
 * Package-private callback for drag deltas, fling start and velocity, and scale with focus.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

interface OnGestureListener {

    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

}
