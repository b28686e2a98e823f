package com.cn.cyrinix.xinyongfu.widget.pictureviewer;

import android.view.MotionEvent;

/**
 * Not android.view.GestureDetector; this interface shares the simple name, so imports must pick
 * the intended one.
 */
public interface GestureDetector {

	/**
	 * Analyzes the given motion event and if applicable triggers the
	 * appropriate callbacks on the OnGestureListener supplied.
	 *
	 * @param ev The current motion event.
	 * @return true if the {@link OnGestureListener} consumed the event,
	 * else false.
	 */
	boolean onTouchEvent(MotionEvent ev);

	/**
	 * Return the current scaling status.
	 *
	 * @return true if the user is scaling, false otherwise
	 */
	boolean isScaling();

	/**
	 * Set a callback to listen to the various gestures
	 *
	 * @param listener the callback to send gestures to
	 */

	void setOnGestureListener(OnGestureListener listener);

}
