/*
 * Keeps the score in starCount and draws five stars from a single path, each grey and then
 * overlaid in orange clipped to its filled fraction. Touches turn the finger's x position into a
 * score in half-star steps and pass it through setStar, so the drawing and the reported value
 * share the same 0..5 clamp.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars. setStar shows a score; a touch picks one in half-star steps and reports it to the OnRatingChangeListener, unless the bar is set not clickable.
 */
public class RatingBar extends View {

    private static final int COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    /**
     * Always within 0..5 because every write goes through setStar.
     */
    private float starCount;
    private OnRatingChangeListener onRatingChangeListener;

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xffdddddd);
        fillPaint.setColor(0xffffa800);
        // Clickable by default, so touches rate the bar until a caller turns clicking off.
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        onRatingChangeListener = listener;
    }

    /** Shows the score as it is (a part of a star fills in part), kept within 0..5. */
    public void setStar(float count) {
        starCount = Math.max(0, Math.min(COUNT, count));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred size is 20dp per star, five across and one star high, plus padding.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(w, resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float starSize() {
        // The star edge is the smaller of one fifth of the inner width and the inner height, so
        // stars stay square.
        return Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        // Before layout the size is 0 or less, and nothing is drawn.
        if (size <= 0) return;
        star.reset();
        float r = size / 2, inner = r * 0.4f;
        // Ten points 36 degrees apart, starting straight up at -90 degrees, alternate between
        // radius r and 0.4r, giving a five-pointed star in a size-by-size box.
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : inner;
            float x = r + (float) (rr * Math.cos(a)), y = r + (float) (rr * Math.sin(a));
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        for (int i = 0; i < COUNT; i++) {
            canvas.save();
            canvas.translate(getPaddingLeft() + i * size, getPaddingTop());
            canvas.drawPath(star, emptyPaint);
            // For starCount 3.5, star 3 gets 0.5 and is half filled, star 4 gets -0.5 and stays
            // grey, and stars 0..2 are capped at 1.
            float part = Math.min(1, starCount - i);
            if (part > 0) {
                canvas.clipRect(0, 0, size * part, size);
                canvas.drawPath(star, fillPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float size = starSize();
            if (size <= 0) return true;
            // With 40px stars and no padding, x = 50 gives 50 / 40 * 2 = 2.5, which rounds up to 3
            // halves, so 1.5 stars; x left of the first star gives 0 or less, and setStar clamps
            // that to 0.
            float count = (float) Math.ceil((event.getX() - getPaddingLeft()) / size * 2) / 2f;
            float old = starCount;
            setStar(count);
            // While dragging, the listener only hears changes, but the final lift always reports,
            // even if the score is unchanged.
            if (onRatingChangeListener != null && (old != starCount || action == MotionEvent.ACTION_UP)) {
                onRatingChangeListener.onRatingChange(starCount);
            }
            // Lets click listeners and accessibility see the finished tap.
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        return true;
    }
}
