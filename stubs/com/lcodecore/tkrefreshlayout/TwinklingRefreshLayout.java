// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout), not served by any registry: the app keeps only its over-scroll bounce: the target view follows a drag past its top or bottom and springs back.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private View target;
    private boolean enableOverScroll = true;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The view that moves; by default the first child. */
    public void setTargetView(View target) {
        this.target = target;
    }

    /** The app sets no refresh or load-more listener here, so these are always off: nothing to change. */
    public void setEnableRefresh(boolean enable) {
    }

    public void setEnableLoadmore(boolean enable) {
    }

    /** Neither refresh nor load more: only the bounce. */
    public void setPureScrollModeOn() {
        enableOverScroll = true;
    }

    public void setEnableOverScroll(boolean enable) {
        enableOverScroll = enable;
    }

    private View target() {
        return target != null ? target : getChildAt(0);
    }

    /** A drag past the target's top or bottom edge. */
    private boolean startsDrag(float dy) {
        View view = target();
        if (view == null || !enableOverScroll || Math.abs(dy) <= touchSlop) return false;
        return dy > 0 ? !view.canScrollVertically(-1) : !view.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(event.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging) dragging = startsDrag(dy);
                if (dragging) target().setTranslationY(dy / 3);
                return true;
            default:
                if (dragging) target().animate().translationY(0).setDuration(200).start();
                dragging = false;
                return true;
        }
    }
}
