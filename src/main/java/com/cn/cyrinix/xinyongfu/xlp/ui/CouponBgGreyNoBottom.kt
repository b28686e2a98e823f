/*
 * Draws a column of circles at 80% of the layout's width, forming a ticket-style perforation. A
 * large circle is centred on the top edge and another on the bottom edge, so only half of each
 * shows. Small circles fill the height between them: onSizeChanged works out how many fit, and
 * onDraw places them.
 */
package com.cn.cyrinix.xinyongfu.xlp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout

class CouponBgGreyNoBottom : LinearLayout {

    //周围的圆圈个数
    private var mNumber: Int = 0

    //整数个间隙圆圈之后，剩下多少
    private var remain: Int = 0

    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply{
            isDither = true
            color = Color.parseColor("#f9f9f9")
            style = Paint.Style.FILL
        }
    }
    //空白分隔默认6dp
    private val gap = dp2px(6f)

    //小圆半径默认4dp,
    private val radius = dp2px(4f)

    //大圆半径默认7dp
    private val bigRadius = dp2px(7f)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Spare height left after fitting whole circles; half of it offsets the first small
        // circle so the column is centred. Recomputed with every size.
        remain = (height - bigRadius * 2) % (radius * 2 + gap)
        // Example at density 2 and height 200px: gap is 12, radius 8 and bigRadius 14, so (200 -
        // 28) / (16 + 12) gives 6 small circles with 4px left over.
        mNumber = (height - bigRadius * 2) / (radius * 2 + gap)

    }
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        //上边缘
        canvas.drawCircle(((width / 10) * 8).toFloat(), 0.toFloat(), bigRadius.toFloat(), mPaint)
        //下边缘
        canvas.drawCircle(((width / 10) * 8).toFloat(), height.toFloat(), bigRadius.toFloat(), mPaint)
        //中间
        (0 until mNumber).map { bigRadius + gap + remain / 2 + (gap + radius * 2) * it }
                .forEach { canvas.drawCircle((width / 10 * 8 ).toFloat(), it.toFloat(), radius.toFloat(), mPaint) }
    }

    /**
     * Adds 0.5 before truncating, so the result rounds to the nearest pixel; 6dp at density 1.5
     * gives 9.
     */
    fun dp2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
