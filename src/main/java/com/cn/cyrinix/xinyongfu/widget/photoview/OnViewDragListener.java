/*
 * Callback that receives a drag only as float deltas dx and dy.
 */
package com.cn.cyrinix.xinyongfu.widget.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);

}
