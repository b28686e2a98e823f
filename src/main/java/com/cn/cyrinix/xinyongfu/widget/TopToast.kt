/*
 * Shows a message bar over the top of an activity's content and removes it after a delay. Callers
 * get an instance from creat, chain the setters, then call show; each instance builds one TextView
 * and reuses it on every show.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A message bar across the top of the screen that goes away by itself after duration ms. The text
 * is dark on a light background and white on a dark one.
 */
class TopToast private constructor(private val activity: Activity) {
    private val bar = TextView(activity)
    private var duration = 2000L

    init {
        val dp = activity.resources.displayMetrics.density
        bar.gravity = Gravity.CENTER
        bar.setPadding((16 * dp).toInt(), (12 * dp).toInt(), (16 * dp).toInt(), (12 * dp).toInt())
        // bar is declared above this block, so it already exists here. The default #4892e1 gives
        // 72·299 + 146·587 + 225·114 = 132880, which is under the threshold, so the text is white.
        setBackGroundColor(Color.parseColor("#4892e1"))
    }

    companion object {
        @JvmStatic
        fun creat(activity: Activity) = TopToast(activity)
    }

    fun setMessageText(msg: String?): TopToast {
        bar.text = msg
        return this
    }

    fun setBackGroundColor(color: Int): TopToast {
        bar.setBackgroundColor(color)
        // The weights add up to 1000, so a sum above 160000 means a weighted brightness above 160
        // out of 255.
        val light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 160000
        bar.setTextColor(if (light) 0xff333333.toInt() else Color.WHITE)
        return this
    }

    fun setMessageTextSize(sp: Float): TopToast {
        bar.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp)
        return this
    }

    fun duration(ms: Long): TopToast {
        duration = ms
        return this
    }

    fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        (bar.parent as? ViewGroup)?.removeView(bar)
        content.addView(bar, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        Handler(Looper.getMainLooper()).postDelayed({ content.removeView(bar) }, duration)
    }
}
