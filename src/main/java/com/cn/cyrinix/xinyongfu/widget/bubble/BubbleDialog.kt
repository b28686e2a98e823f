/*
 * Shows a rounded white dialog placed beside a given view. The setters chain and only store
 * settings. show calls place, which measures the content, picks a side and writes the window's x
 * and y before the dialog appears, so the content and the clicked view must be set before show.
 * With no clicked view the dialog keeps its default placement.
 */
package com.cn.cyrinix.xinyongfu.widget.bubble

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.cn.cyrinix.xinyongfu.R

/**
 * A small white bubble shown next to the view that was clicked (setClickedView), below it or above
 * it (setPosition); with autoPosition(Auto.UP_AND_DOWN) it flips to the other side when the screen
 * has no room. calBar(true) counts the status bar out of the window coordinates. A touch outside
 * closes it.
 */
open class BubbleDialog(context: Context) : Dialog(context, R.style.MyDialog) {

    enum class Position { TOP, BOTTOM }

    private val bubble = FrameLayout(context)
    private var position = Position.BOTTOM
    private var auto: Auto? = null
    private var calBar = false
    private var clickedView: View? = null

    init {
        bubble.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 6 * context.resources.displayMetrics.density
        }
        setContentView(bubble)
        setCanceledOnTouchOutside(true)
    }

    fun calBar(cal: Boolean): BubbleDialog {
        calBar = cal
        return this
    }

    fun setPosition(position: Position): BubbleDialog {
        this.position = position
        return this
    }

    fun autoPosition(auto: Auto): BubbleDialog {
        this.auto = auto
        return this
    }

    fun addContentView(view: View): BubbleDialog {
        bubble.addView(view)
        return this
    }

    fun setClickedView(view: View?): BubbleDialog {
        clickedView = view
        return this
    }

    override fun show() {
        clickedView?.let { place(it) }
        super.show()
    }

    private fun place(anchor: View) {
        val metrics = context.resources.displayMetrics
        val loc = IntArray(2)
        anchor.getLocationOnScreen(loc)
        // The content is measured no wider than the screen and at any height, which gives the w
        // and h used for placement.
        bubble.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED)
        val w = bubble.measuredWidth
        val h = bubble.measuredHeight
        val barId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is missing, and then no bar offset is
        // applied.
        val bar = if (calBar && barId != 0) context.resources.getDimensionPixelSize(barId) else 0
        val below = loc[1] + anchor.height
        var side = position
        if (auto == Auto.UP_AND_DOWN) {
            // The bubble flips only when the set side does not fit and the other side does. For
            // example, on a screen 1920 px tall with the anchor's top at 1700, anchor height 100
            // and h 300: below + h = 2100 > 1920 and 1400 ≥ bar, so the bubble goes above.
            if (side == Position.BOTTOM && below + h > metrics.heightPixels && loc[1] - h >= bar) side = Position.TOP
            else if (side == Position.TOP && loc[1] - h < bar && below + h <= metrics.heightPixels) side = Position.BOTTOM
        }
        val win = window ?: return
        win.attributes = win.attributes.apply {
            gravity = Gravity.TOP or Gravity.START
            // Centres the bubble over the anchor, clamped to the screen. An anchor at x 1000 with
            // width 80, w 400 and a screen 1080 wide gives 840, which is clamped to 680.
            x = (loc[0] + anchor.width / 2 - w / 2).coerceIn(0, maxOf(0, metrics.widthPixels - w))
            y = (if (side == Position.BOTTOM) below else loc[1] - h) - bar
        }
    }
}
