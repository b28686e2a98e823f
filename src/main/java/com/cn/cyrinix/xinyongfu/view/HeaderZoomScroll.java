/*
 * Turns a downward drag, made while the scroll position is 0, into a scale on the header view and
 * consumes those moves; every other event goes to ScrollView as usual. startY holds the state
 * between events: it is set on the first qualifying move and reset to -1 when the content is
 * scrolled or the gesture ends. On lift or cancel, any scale left on the header is animated back
 * to 1.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose header view (setZoomView) grows while the page, already at its top, is pulled
 * further down, and springs back when the finger lifts.
 */
public class HeaderZoomScroll extends ScrollView {

    private static final float MAX_SCALE = 1.6f;
    private View zoomView;
    /**
     * -1 means no pull baseline is recorded. The first move made at the top records one.
     */
    private float startY = -1;

    public HeaderZoomScroll(Context context) {
        super(context);
    }

    public HeaderZoomScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomView(View zoomView) {
        this.zoomView = zoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // When the content is scrolled away from the top, the baseline is dropped, so
                    // a later pull measures from where the top is reached again.
                    if (getScrollY() > 0) {
                        startY = -1;
                        break;
                    }
                    if (startY < 0) startY = ev.getY();
                    float pull = ev.getY() - startY;
                    if (pull > 0) {
                        // The scale adds the pull divided by twice the header height, or by 400 px
                        // before the header is laid out, and is capped at MAX_SCALE. For example,
                        // with a 200 px header a 100 px pull gives 1 + 100/400 = 1.25, and a 300
                        // px pull gives 1.75, which is capped to 1.6.
                        float scale = Math.min(MAX_SCALE, 1 + pull / (zoomView.getHeight() > 0 ? zoomView.getHeight() * 2f : 400f));
                        // A pivot of 0 keeps the top edge fixed, so the header grows downward
                        // instead of about its centre.
                        zoomView.setPivotY(0);
                        zoomView.setScaleX(scale);
                        zoomView.setScaleY(scale);
                        // Returning true keeps ScrollView from also handling this move as a
                        // scroll.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    startY = -1;
                    if (zoomView.getScaleX() != 1f) {
                        // Eases both scales back to 1 over 200 ms. This is skipped when no zoom is
                        // applied.
                        zoomView.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
