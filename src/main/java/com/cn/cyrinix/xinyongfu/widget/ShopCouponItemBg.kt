/*
 * Draws a coupon-style background over a LinearLayout: a column of white circles centred on the
 * left edge, a dashed vertical line at 80 percent of the width, and grey circles centred on the
 * top and bottom edges at that x. onSizeChanged works out how many circles and dashes fit in the
 * height and how much space is left over. onDraw reads those values and shifts each column down by
 * half the leftover so it is centred.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

class ShopCouponItemBg(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private var remain = 0
    private var remain1 = 0
    private val mPaint: Paint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val gap: Int = DisplayUtil.dp2px(context, 4f)
    private val radius: Int = DisplayUtil.dp2px(context, 4f)
    /**
     * Dash length; gap1 is the space between dashes.
     */
    private val line1: Int = DisplayUtil.dp2px(context, 4f)
    private val gap1: Int = DisplayUtil.dp2px(context, 2f)
    private val bigRadius: Int = DisplayUtil.dp2px(context, 5f)
    private var circleNum = 0
    private var lineNum = 0
    private val linePaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val leftPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    init {
        mPaint.isDither = true
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
        linePaint.color = Color.parseColor("#333333")
        linePaint.isDither = true
        linePaint.style = Paint.Style.FILL

        leftPaint.color = Color.parseColor("#2d94ee")
        leftPaint.isDither = true
        leftPaint.style = Paint.Style.FILL

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // remain and circleNum are recomputed on every size change. Example:
        // h=100, gap=radius=8px gives pitch 24, remain (92%24)=20, circleNum 3.
        remain = (h - gap) % (2 * radius + gap)
        circleNum = (h - gap) / (2 * radius + gap)
        //计算剩余的空间不用于放置虚线
        remain1 = (h - gap1) % (line1 + gap1)
        // Example: with line1=8px and gap1=4px, h=100 gives a pitch of 12, 96/12 = 8 dashes and
        // remain1 0.
        lineNum = (h - gap1) / (line1 + gap1)

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        //白色背景
        mPaint.color = Color.WHITE

        // Circles are centred on x=0, so only their right halves fall inside the view; with
        // gap=radius=8 and remain 20, the centres land at 26, 50 and 74.
        for (i in 0 until circleNum) {
            val i1: Int = gap + radius + remain / 2 + (gap + 2 * radius) * i
            canvas?.drawCircle(0.toFloat(), i1.toFloat(), radius.toFloat(), mPaint)
        }
        repeat(lineNum) {
            val i = gap1 + remain1 / 2 + (line1 + gap1) * it
            // Integer division truncates first, so width 355 gives x = 35*8 = 280, not 284.
            canvas?.drawLine(
                (width / 10 * 8).toFloat(), i.toFloat(), (width / 10 * 8).toFloat(),
                (i + line1).toFloat(), linePaint
            )
        }


        // Switched to grey here, which is why the top of onDraw sets white again before the next
        // pass.
        mPaint.color = Color.parseColor("#e4e4e4")
        //上小缺口的灰色背景
        canvas?.drawCircle(
            (width / 10 * 8).toFloat(),
            0.toFloat(),
            bigRadius.toFloat(),
            mPaint
        )
        //下小缺口的灰色背景
        canvas?.drawCircle(
            (width / 10 * 8).toFloat(),
            (this@ShopCouponItemBg.height).toFloat(),
            bigRadius.toFloat(),
            mPaint
        )

    }
}
