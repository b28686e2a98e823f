/*
 * Scratch-card view: onMeasure fills an offscreen bitmap with the cover image, touch events extend
 * one shared path, and onDraw draws three text lines straight onto the view before erasing the
 * path out of the cover and painting the cover on top. Text therefore shows only where the finger
 * has passed. When the finger lifts, mRunnable counts fully transparent cover pixels on a new
 * thread, and above 70 percent it sets isComplete and posts a redraw, after which the cover is no
 * longer drawn. onMeasure must run before any drawing, because onDraw dereferences mBitmap with
 * !!.
 */
package com.cn.cyrinix.xinyongfu.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.cn.cyrinix.xinyongfu.R
import com.cn.cyrinix.xinyongfu.utils.DisplayUtil

class Guaguaka : View {
    private var mCanvas: Canvas? = null

    /**
     * Cumulative stroke of every touch, never reset; drawPath replays all of it each frame, so a
     * bitmap rebuilt in onMeasure loses no scratched area at the next draw.
     */
    private val mPath by lazy { Path() }

    /**
     * Eraser paint: under DST_OUT only its alpha counts, and the opaque RED set in setUpOutPaint
     * clears the covered pixels to 0.
     */
    private val mOutterPaint by lazy { Paint() }
    private var mBitmap: Bitmap? = null
    /**
     * Cover image, decoded once and stretched over the whole bitmap in onMeasure.
     */
    private val top = BitmapFactory.decodeResource(context.resources, R.drawable.guayigua_top)

    private val mBankPaint by lazy { Paint() }
    /**
     * Filled by getTextBounds so onDraw can centre each text line.
     */
    private val mTextBound = Rect()
    private val mTieleBound = Rect()
    private val mBottomBound = Rect()
    private var mText = "  " //中心文字
    private var title = "    " //标题
    private var bottom = "   " //底部字样
    private var mLastX = 0
    private var mLastY = 0

    /**
     * Set by mRunnable on a worker thread and read in onDraw.
     */
    private var isComplete = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)

        var heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width = measuredWidth
        var height = measuredWidth

        // A width that is not EXACTLY keeps the width super already measured; a height that is not
        // EXACTLY becomes 150dp, even under an AT_MOST limit.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = width
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = DisplayUtil.dp2px(context, 150f)
        }
        width = widthSize
        height = heightSize
        setMeasuredDimension(width, height)

        // A new bitmap of view size on every measure pass, so it always matches the pixel count
        // mRunnable scans.
        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        mCanvas = Canvas(mBitmap!!)

        setUpOutPaint()

        mCanvas!!.drawBitmap(top, null, Rect(0, 0, width, height), null)
    }


    override fun onDraw(canvas: Canvas) {
        //标题
        setUpBankPaint(title, DisplayUtil.sp2px(context, 20f).toFloat(), mTieleBound, Color.DKGRAY)
        // Title baseline works out to height/2 - h/2 - 10dp, for example 150 + 20 - 30 - 40 = 100
        // when height is 300, h is 40 and 10dp is 30.
        canvas.drawText(title, (width / 2).toFloat() - mTieleBound.width() / 2f,
                (height / 2 + mTieleBound.height() / 2 - DisplayUtil.dp2px(context, 10f)).toFloat() - mTieleBound.height(),
                mBankPaint)
        //中心文字
        setUpBankPaint(mText, DisplayUtil.sp2px(context, 18f).toFloat(), mTextBound, Color.DKGRAY)
        // Baseline sits half the text height below the centre, so the glyph box is roughly centred
        // vertically.
        canvas.drawText(mText, width / 2 - mTextBound.width() / 2f, height / 2 + mTextBound.height() / 2f, mBankPaint)

        //底部文字
        setUpBankPaint(bottom, DisplayUtil.sp2px(context, 12f).toFloat(), mBottomBound, Color.parseColor("#99ff6d6d"))
        // Bottom baseline is height/2 + 1.5h + 10dp, placing it below the centre text.
        canvas.drawText(bottom, width / 2 - mBottomBound.width() / 2f,
                (height / 2 + mBottomBound.height() / 2 + DisplayUtil.dp2px(context, 10f)).toFloat() + mBottomBound.height(),
                mBankPaint)

        // Once complete, the text stays fully uncovered.
        if (isComplete) return
        // The erase must come before drawing the bitmap, or the newest stroke lags one frame.
        drawPath()
        canvas.drawBitmap(mBitmap!!, 0f, 0f, null)
    }


    private fun drawPath() {
        mOutterPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mCanvas?.drawPath(mPath, mOutterPaint)
    }

    fun setUpOutPaint() {
        mOutterPaint.color = Color.RED
        mOutterPaint.isAntiAlias = true
        mOutterPaint.isDither = true

        mOutterPaint.style = Paint.Style.STROKE
        mOutterPaint.strokeJoin = Paint.Join.ROUND
        mOutterPaint.strokeCap = Paint.Cap.ROUND
        mOutterPaint.strokeWidth = DisplayUtil.dp2px(context, 50f).toFloat()
    }

    /**
     * One shared paint is reconfigured before each text and measures its string into the Rect
     * passed in; the parameters shadow the same-named fields.
     */
    fun setUpBankPaint(mText: String, mTextSize: Float, mTextBound: Rect, color: Int) {
        mBankPaint.style = Paint.Style.FILL
        mBankPaint.color = color
        mBankPaint.isAntiAlias = true
        mBankPaint.isDither = true
        mBankPaint.textSize = mTextSize


        mBankPaint.getTextBounds(mText, 0, mText.length, mTextBound)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val x = event.x.toInt()
        val y = event.y.toInt()
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mLastX = x
                mLastY = y
                mPath.moveTo(mLastX.toFloat(), mLastY.toFloat())
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(x - mLastX)
                val dy = Math.abs(y - mLastY)
                // A drag in steps of 2px never exceeds 3, so it adds no segment, because
                // mLastX/mLastY still move on every event.
                if (dx > 3 || dy > 3) {
                    mPath.lineTo(x.toFloat(), y.toFloat())
                }
                mLastX = x
                mLastY = y
            }
            // Each lift starts a separate scan thread.
            MotionEvent.ACTION_UP -> Thread(mRunnable).start()
        }

        invalidate()
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true
    }

    //获取透明度的线程
    private val mRunnable = object : Runnable {

        override fun run() {
            val w = width
            val h = height

            var wipeArea = 0f
            val totalArea = w * h

            val bitmap = mBitmap

            val mPixels = IntArray(totalArea)

            bitmap!!.getPixels(mPixels, 0, w, 0, 0, w, h)

            for (i in 0 until w) {
                for (j in 0 until h) {
                    val index = i + j * w
                    // 0 is the fully transparent pixel that DST_OUT leaves.
                    if (mPixels[index] == 0)
                        wipeArea++
                }
            }

            if (wipeArea > 0 && totalArea > 0) {
                // Integer percent of cleared pixels, for example 7100 of 10000 gives 71 and
                // completes, while 7000 gives 70 and does not.
                val percent = (wipeArea * 100 / totalArea).toInt()
                if (percent > 70) {
                    //清除掉图画的区域大于70%的时候，我们认为已经可以showanswer
                    isComplete = true
                    // postInvalidate, because this runs off the UI thread.
                    postInvalidate()//刷新

                }
            }

        }
    }


    /**
     * 标题
     */
    fun setTitleText(mTitle: String) {
        // invalidate redraws the new title at once.
        title = mTitle
        invalidate()
    }

    /**
     * 中心的文字
     */
    fun setCenterText(mCenterText: String) {
        mText = mCenterText
        invalidate()
    }

    /**
     * 底部的文字
     */
    fun setBottomText(mBottomText: String) {
        bottom = mBottomText
        invalidate()
    }
}
