/*
 * Public gesture callback for drags, for flings with start point and velocity, and for scale
 * factors with focus.
 */
package com.cn.cyrinix.xinyongfu.widget.pictureviewer;

public interface OnGestureListener {

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX,
				 float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

}
