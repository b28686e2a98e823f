/*
 * Draws six outlined boxes across the field and one filled black dot for each typed character, and
 * hands the text to a listener once exactly six characters are present. The constructor reads the
 * gap between boxes from XML attributes and sets up two black paints, one filled for dots and one
 * stroked for box borders. onTextChanged stores the current length and invalidates, so onDraw
 * repaints the dots from that length. setShakeAnimation plays a short horizontal shake on the
 * field.
 */
package com.cn.cyrinix.xinyongfu.pay;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatEditText;

import com.cn.cyrinix.xinyongfu.R;

@SuppressWarnings("SameParameterValue")
public class PwdEditText extends AppCompatEditText {

    private int mHeight;
    private int mWidth;
    private int mInputLength;
    private OnInputFinishListener mOnInputFinishListener;
    private Paint mPwdPaint;
    private Paint mRectPaint;
    /**
     * Starts at 0 and is replaced in the constructor by the pwdSpacing attribute when the layout
     * sets it.
     */
    private int PWD_SPACING = 0;   //密码间间距
    private final int PWD_SIZE = 15;  //密码圆点大小
    private final int PWD_LENGTH = 6;  //密码长度
    private Context mContext;
    private int startX;
    private int bottomLineLength; //画底线的长度
    private int height;
    private Rect mRect;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        //get custom properties
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable
                .PwdEditText, 0, 0);
        // getInteger falls back to the current value, so a layout without pwdSpacing keeps a gap
        // of 0.
        PWD_SPACING = mTypedArray.getInteger(R.styleable.PwdEditText_pwdSpacing, PWD_SPACING);
        // The TypedArray must be recycled once its values have been read.
        mTypedArray.recycle();


        //paint for the password dots
        mPwdPaint = new Paint();
        mPwdPaint.setColor(0xff000000);
        mPwdPaint.setStyle(Paint.Style.FILL);
        mPwdPaint.setAntiAlias(true);
        //paint for the box borders

        mRectPaint = new Paint();
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setColor(0xff000000);
        mRectPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        startX = w / 6 / 2;
        int startY = h / 2;
        bottomLineLength = w / 8;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mWidth = getWidth();
        mHeight = getHeight();

        //背景
        Paint bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        // This is painted after super.onDraw, so the white rectangle covers the text the EditText
        // drew itself, and only the boxes and dots stay visible.
        canvas.drawRect(0, 0, mWidth, mHeight, bgPaint);

        // 确定每个密码框的长度
        int mRectWidth = (mWidth - PWD_SPACING * 5) / 6;

        for (int i = 0; i < PWD_LENGTH; i++) {

            // Box i starts after i boxes and i gaps; with the numbers above, box 1 runs from 102
            // to 192, and every box is inset 2 pixels at top and bottom.
            int mRectLeft = i * (mRectWidth + PWD_SPACING);
            mRect = new Rect(mRectLeft, 2, mRectLeft + mRectWidth,
                    mHeight - 2);

            canvas.drawRect(mRect, mRectPaint);

        }

        for (int i = 0; i < mInputLength; i++) {

            // The dot centre is half a box width into box i, for example 45 and then 147, at half
            // the view height with radius PWD_SIZE, so dots fill the boxes from the left.
            canvas.drawCircle(mRectWidth / 2 + i * (mRectWidth + PWD_SPACING),
                    mHeight / 2, PWD_SIZE, mPwdPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The length of the whole text is used, not only the changed part, so deleting a character
        // also removes one dot on the next draw.
        mInputLength = text.toString().length();
        invalidate();

        // This fires only when the length equals PWD_LENGTH, and it fires again each time the text
        // returns to six characters; with no listener set, nothing happens.
        if (mInputLength == PWD_LENGTH) {
            if (mOnInputFinishListener != null) {
                mOnInputFinishListener.onInputFinish(text.toString());
            }
        }
    }

    public void setOnInputFinishListener(OnInputFinishListener listener) {
        mOnInputFinishListener = listener;
    }

    public void setShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    /**
     * The view moves up to 10 pixels right and back, and the CycleInterpolator repeats that swing
     * counts times within the 500 ms duration.
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    public interface OnInputFinishListener {

        void onInputFinish(String psw);
    }
}
