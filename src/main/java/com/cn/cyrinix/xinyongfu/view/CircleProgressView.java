/*
 * Draws, on each onDraw, a grey full ring and then a blue arc over it, followed by the text
 * centred in the ring. setProgress is the only way progress changes, and it ends with invalidate
 * so the next draw reads the clamped value. Stroke width and text size are fixed in the
 * constructor from the screen density.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc, from the top and clockwise, shows progress out of 100, with the percentage
 * written in its middle.
 */
public class CircleProgressView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp wide. onDraw insets the oval by half of it, so the whole stroke stays
        // inside the padded square instead of being clipped at the edges.
        ringPaint.setStrokeWidth(4 * density);
        textPaint.setColor(0xff4892e1);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** progress in percent; values outside 0..100 are kept to the nearest end. */
    public void setProgress(int progress) {
        // For example, 150 is stored as 100 and -5 as 0, so the sweep in onDraw never goes past a
        // full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        // d is the smaller of the padded width and height, so the ring stays a circle that fits in
        // a non-square view.
        float d = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        oval.set(cx - d / 2 + half, cy - d / 2 + half, cx + d / 2 - half, cy + d / 2 - half);
        ringPaint.setColor(0xffe5e5e5);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(0xff4892e1);
        // The sweep starts at -90, which is the top. For example, progress 25 gives 360 * 25 / 100
        // = 90 degrees, ending at the 3 o'clock position. The float literal keeps the product from
        // being truncated before the division.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        // ascent is negative, so moving the baseline down by half of (descent + ascent) puts the
        // middle of the glyphs on cy instead of their baseline.
        canvas.drawText(progress + "%", cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
