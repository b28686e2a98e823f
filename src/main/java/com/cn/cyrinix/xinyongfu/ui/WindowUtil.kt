package com.cn.cyrinix.xinyongfu.ui

import android.app.Activity
import android.util.DisplayMetrics

/**
 * Screen size in pixels of the display the activity is on.
 */
object WindowUtil {

    fun getWidght(activity: Activity): Int = metrics(activity).widthPixels

    fun getHeight(activity: Activity): Int = metrics(activity).heightPixels

    private fun metrics(activity: Activity): DisplayMetrics {
        val dm = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(dm)
        return dm
    }
}
