/*
 * dispatchTouchEvent watches for ACTION_DOWN, starts a new ripple at that point, and then passes
 * the event on unchanged. The animator's updates set radius and the paint's alpha and invalidate
 * the layout. dispatchDraw draws the children first and the circle after them, so the ripple lies
 * over the content. centerX, centerY and radius are the state that the animator writes and the
 * drawing reads.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A FrameLayout that answers a touch with a water-like ripple: a translucent circle spreads from
 * the touch point over the whole layout and fades out. Touches still reach the children.
 */
public class WaterRevealLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float centerX, centerY, radius;
    private ValueAnimator animator;

    public WaterRevealLayout(Context context) {
        this(context, null);
    }

    public WaterRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x334892e1);
        setWillNotDraw(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) reveal(ev.getX(), ev.getY());
        return super.dispatchTouchEvent(ev);
    }

    private void reveal(float x, float y) {
        centerX = x;
        centerY = y;
        // A ripple still running is cancelled, so only one circle animates at a time. The new
        // centre is already in place for it.
        if (animator != null) animator.cancel();
        // max is the distance from the touch to the farthest corner, so the circle ends up
        // covering the whole layout. For example, in a 300x200 layout touched at (50, 50), it is
        // hypot(250, 150), about 291.5.
        final float max = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (float) a.getAnimatedValue();
                // At the final value the radius is set to 0, so dispatchDraw stops drawing the
                // finished ripple.
                radius = f < 1f ? max * f : 0;
                // The alpha fades from 0x33, which matches the colour's own alpha, down to 0. For
                // example, f = 0.5 gives 25.
                paint.setAlpha((int) (0x33 * (1 - f)));
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The circle is drawn after super, so it lies over the children. A radius of 0 draws
        // nothing.
        if (radius > 0) canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
