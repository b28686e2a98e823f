/*
 * Draws a column of white, anti-aliased circles centred on the left edge of a LinearLayout, so
 * each circle shows only its right half inside the view. onSizeChanged works out how many circles
 * fit in the height and splits the leftover space evenly above and below, and onDraw places the
 * circles from those two values.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

class LeftRadius @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    /**
     * Radius and gap are both 4dp converted to pixels, so circles are 8dp across and 4dp apart.
     */
    private val radius: Int = DisplayUtil.dp2px(context, 4f)
    private val gap: Int = DisplayUtil.dp2px(context, 4f)
    private var circleNum: Int = 0
    private var remain: Int = 0

    init {
        mPaint.isDither = true
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Each circle takes 2*radius+gap after one leading gap; e.g. radius=gap=8px and h=100 give
        // 92/24, so 3 circles with 20px left over.
        remain = (h - gap) % (radius * 2 + gap)
        circleNum = (h - gap) / (radius * 2 + gap)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        for (i in 0 until circleNum) {
            // The leftover is halved to centre the column; with the numbers above the first centre
            // is 8+8+10=26, then 50 and 74.
            val y = (gap + radius + remain / 2 + (gap + radius * 2) * i)
            canvas?.drawCircle(0f, y.toFloat(), radius.toFloat(), mPaint)
        }

    }
}
