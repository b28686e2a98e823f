package com.cn.cyrinix.xinyongfu.widget.photoview;

import android.view.MotionEvent;

/**
 * Unlike OnGestureListener.onFling, this receives the raw MotionEvents and reports back whether it
 * handled the fling, so it can stop further handling.
 */
public interface OnSingleFlingListener {
    /**
     * A callback to receive fling notifications.
     *
     * @param e1        The first down motion event that started the fling.
     * @param e2        The move motion event that triggered the current onFling.
     * @param velocityX The velocity of this fling measured in pixels per second
     *                  along the x axis.
     * @param velocityY The velocity of this fling measured in pixels per second
     *                  along the y axis.
     * @return true if the event is consumed, false if the event is not consumed.
     */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
