/*
 * Paints a coupon background behind the layout's children. It draws a coloured bottom strip, a
 * column of small circles at 80% of the width, and two big notch circles on the top and bottom
 * edges. It also draws the date in the strip and vertical text to the right. onSizeChanged
 * computes circleNum and remain, and onDraw reads them. setDate and setOut change state and call
 * postInvalidate to redraw.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

/**
 *  优惠券的背景，带一列竖排的小圆圈
 */
class CouponCardBagBg(context: Context, attributeSet: AttributeSet)
    :LinearLayout(context, attributeSet) {

    private val mPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    private val mBottomPaint by lazy { Paint(Paint.ANTI_ALIAS_FLAG) }
    // 圆钱的间隙
    private val gap = DisplayUtil.dp2px(context, 6f)
    // 小圆的半径
    private val radius = DisplayUtil.dp2px(context, 4f)
    // 大圆的半径
    private val bigRadius = DisplayUtil.dp2px(context, 7f)
    // 小圆的个数
    private var circleNum = 0
    // 除去圆钱和圆后面剩余的长度
    private var remain = 0

    private val mTextPaint = Paint().apply {
        isDither = true
        color = Color.WHITE
        style = Paint.Style.FILL
        textSize = DisplayUtil.sp2px(context, 12f).toFloat()
        //这个属性一定要设置，要不然会出现锯齿
        isAntiAlias = true
    }
    //有效日期
    private var mDate = "2018.06.06 —— 2018.07.06"
    //确定框内文字竖起来写
    private val mRightText = arrayOf("立", "即", "使", "用")
    //是否过期，决定底部颜色
    private var mOut = false


    init {
        mPaint.isDither = true
        mPaint.color = Color.parseColor("#ECEBEB")
        mPaint.style = Paint.Style.FILL
        mBottomPaint.isDither = true
        // mOut is still false when init runs, so the strip starts as "#60BBF5". Only setOut
        // changes it.
        mBottomPaint.color = Color.parseColor(if (mOut) "#CECECE" else "#60BBF5")
        mBottomPaint.style = Paint.Style.FILL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The leftover and the circle count follow every size change.
        // With gap 12, radius 8, bigRadius 14 and h 200: 174 / 28 gives 6 circles, leftover 6.
        remain = (h-bigRadius-gap)%(radius*2+gap)

        // Integer division, so a leftover shorter than one circle plus gap adds no circle.
        circleNum = (h-bigRadius-gap)/(radius*2+gap)
    }

    override fun onDraw(canvas: Canvas?) {

        super.onDraw(canvas)
        //画矩形
        val rect = Rect(0, height-DisplayUtil.dp2px(context, 23.0f), width, height)
        canvas?.drawRect(rect, mBottomPaint)


        //画小圆
        mPaint.color = Color.parseColor("#ECEBEB")
        for (i in 0 until circleNum) {
            // 圆心的纵坐标
            val y = when(i) {
                // Using the sizes from the comment in onSizeChanged, circle 0 sits at 12+8+3+0+12
                // = 35 and circle 1 at 35+28 = 63.
                0 -> gap+radius+remain/2 + (radius*2+gap)*i + gap
                else -> gap+radius+remain/2 + (radius*2+gap)*i + gap
            }
            // Integer maths: width 305 gives 305/10*8 = 240.
            canvas?.drawCircle((width/10*8).toFloat(), y.toFloat(), radius.toFloat(), mPaint)
        }

        //画大圆
        mPaint.color = Color.parseColor("#f9f9f9")
        // The centres sit on y = 0 and y = height, so only half of each circle shows, as a notch.
        canvas?.drawCircle((width/10*8).toFloat(), 0.toFloat(), bigRadius.toFloat(), mPaint)
        canvas?.drawCircle((width/10*8).toFloat(), height.toFloat(), bigRadius.toFloat(), mPaint)


        //有效时间
        mTextPaint.color = Color.WHITE
        // The size is reset here because drawRightText leaves the paint at 14sp and dark grey.
        mTextPaint.textSize = DisplayUtil.sp2px(context, 12f).toFloat()
        // The baseline is height/5*4 plus half the strip plus half the text size, all
        // integer-divided before the additions.
        canvas?.drawText(mDate, rect.left.toFloat() + DisplayUtil.dp2px(context, 15f),
                (height / 5 * 4 + rect.height() / 2) + DisplayUtil.sp2px(context, 12f).toFloat() / 2, mTextPaint)
        drawRightText(canvas)
    }

    //竖着的字
    private fun drawRightText(canvas: Canvas?){

        mTextPaint.textSize = DisplayUtil.sp2px(context, 14f).toFloat()
        mTextPaint.color = Color.parseColor("#333333")
        var marginLeft = 0.0f
        // The first character sits 16.5dp plus half a 14sp glyph down. Each later one moves down a
        // further 14sp plus 5dp.
        for (i in 0 until mRightText.size) {
            //如果是第一个字
            //如果不是第一个字
            if (i == 0) {
                marginLeft = DisplayUtil.dp2px(context, 16.5f) + DisplayUtil.sp2px(context, 14f).toFloat() / 2
            } else {
                marginLeft += DisplayUtil.sp2px(context, 14f) + DisplayUtil.dp2px(context, 5f)
            }
            canvas?.drawText(mRightText[i],
                    width / 10 * 8 + (width / 10 * 2).toFloat() / 2, marginLeft, mTextPaint)
        }
    }

    // 设置日期
    fun setDate(date: String) {

        this.mDate = date
        // postInvalidate asks for a redraw and can be called from any thread.
        postInvalidate()
    }

    // 是否过期(红包变灰的问题)
    fun setOut(out: Boolean) {

        this.mOut = out
        mBottomPaint.color = Color.parseColor(if (mOut) "#CECECE" else "#60BBF5")
        postInvalidate()
    }

}
