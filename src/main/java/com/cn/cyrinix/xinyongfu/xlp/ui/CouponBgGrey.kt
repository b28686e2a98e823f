/*
 * Draws a coupon-style background behind a `LinearLayout`'s children: a grey bar with a date along
 * the bottom, and a vertical column of filled circles at 80% of the width. Two large circles are
 * centred on the top and bottom edges. Between them, a run of small circles is spaced evenly.
 * `onSizeChanged` works out how many small circles fit and the leftover pixels, and `onDraw` uses
 * those values to place them. `setDate` replaces the bar text and requests a redraw.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

class CouponBgGrey(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var mDate: String = ""
    private val rect: Rect by lazy { Rect() }
    private val mPaint: Paint by lazy {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.isDither = true
        paint.color = Color.parseColor("#f9f9f9")
        paint.style = Paint.Style.FILL
        paint
    }
    private val mBottomPaint: Paint by lazy {
        val bottomPaint = Paint()
        bottomPaint.flags = Paint.ANTI_ALIAS_FLAG
        bottomPaint.color = Color.parseColor("#CECECE")
        bottomPaint
    }
    private val mBottomBluePaint: Paint by lazy {
        val bottomPaint = Paint()
        bottomPaint.flags = Paint.ANTI_ALIAS_FLAG
        bottomPaint.color = Color.parseColor("#60bbf5")
        bottomPaint
    }
    /**
     * Built eagerly and set up in the init block below, unlike the lazy paints above.
     */
    private val mBottomTextPaint: Paint = Paint()

    init {
        mBottomTextPaint.color = Color.parseColor("#FFFFFF")
        mBottomTextPaint.isDither = true
        mBottomTextPaint.style = Paint.Style.FILL
        mBottomTextPaint.textSize = sp2px(14f)
        mBottomTextPaint.isAntiAlias = true
    }

    /**
     * These are declared after the init block, and Kotlin runs initializers in source order. They
     * only depend on the context, so that order is harmless.
     */
    private val gap = dp2px(6f)
    private val radius = dp2px(4f)
    private var remain = 0
    private var mNumber = 0
    private val bigRadius = dp2px(7f)
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // remain and mNumber are recomputed with every size. Example at density 2: pitch
        // 8*2+12 = 28; height 200 gives (200-28)/28 = 6 circles with remain 4.
        remain = (height - (bigRadius) * 2) % (radius * 2 + gap)
        mNumber = (height - (bigRadius) * 2) / (radius * 2 + gap)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //画底部的矩形
        rect[0, height - dp2px(23f), width] = height// 底部条的高度
        canvas.drawRect(rect, mBottomPaint)
        // The baseline sits 6.5dp above the bottom edge, inside the 23dp bar.
        canvas.drawText(mDate, dp2px(15f).toFloat(), (height - dp2px(6.5f) + 0).toFloat(), mBottomTextPaint)

        //画边上的圆圈
        canvas.drawCircle(width / 10 * 8f, 0f, bigRadius.toFloat(), mPaint)
        canvas.drawCircle(width / 10 * 8f, height.toFloat(), bigRadius.toFloat(), mPaint)

        val circleY: MutableList<Int> = mutableListOf()
        for (i in 0 until mNumber) {
            // Adding half of `remain` splits the spare pixels between the two ends. At density 2
            // with remain 4, circle 0 sits at 14+12+2 = 28 and circle 5 at 28+28*5 = 168.
            circleY.add(bigRadius + gap + remain / 2 + (gap + radius * 2) * i)
        }
        for (y in circleY) {
            canvas.drawCircle(width / 10 * 8f, y.toFloat(), radius.toFloat(), mPaint)
        }
    }

    fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // The added 0.5 rounds positive values to the nearest pixel. For example, 4dp at density
        // 1.5 gives 6.5, which becomes 6.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun sp2px(dpValue: Float): Float {
        // `scaledDensity` includes the user's font scale, and the result is left unrounded as a
        // float.
        val scale = context.resources.displayMetrics.scaledDensity
        return dpValue * scale
    }

    fun setDate(date: String) {
        mDate = date
        // `postInvalidate` can be called from a thread other than the UI thread. It schedules
        // `onDraw`, which then uses the new text.
        postInvalidate()
    }
}
