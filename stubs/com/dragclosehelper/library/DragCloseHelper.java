// Stand-in for DragCloseHelper (com.dragclosehelper.library), not served by any registry: drag a view down to close the screen, or let go early to put it back.
package com.dragclosehelper.library;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DragCloseHelper {
    public interface DragCloseListener {
        /** Return true to leave this touch alone. */
        boolean intercept();

        void dragStart();

        void dragging(float percent);

        void dragCancel();

        void dragClose(boolean isShareElementMode);
    }

    /** Share of the parent's height to drag past before letting go closes. */
    private static final float CLOSE_PERCENT = 0.1f;
    private final int touchSlop;
    private View parentView, childView;
    private DragCloseListener listener;
    private boolean shareElementMode, dragging;
    private float downX, downY;

    public DragCloseHelper(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setShareElementMode(boolean shareElementMode) {
        this.shareElementMode = shareElementMode;
    }

    /** parent's background fades as child follows the finger. */
    public void setDragCloseViews(View parentView, View childView) {
        this.parentView = parentView;
        this.childView = childView;
    }

    public void setDragCloseListener(DragCloseListener listener) {
        this.listener = listener;
    }

    /** Feed it every touch of the screen; true means the drag took it. */
    public boolean handleEvent(MotionEvent event) {
        if (event == null || childView == null || (listener != null && listener.intercept())) return false;
        float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
        float percent = Math.min(1f, Math.max(0f, dy / Math.max(1, parentView.getHeight())));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && (event.getPointerCount() > 1 || dy <= touchSlop || Math.abs(dx) > dy)) return false;
                if (!dragging && listener != null) listener.dragStart();
                dragging = true;
                childView.setTranslationX(dx);
                childView.setTranslationY(dy);
                childView.setScaleX(1 - percent / 2);
                childView.setScaleY(1 - percent / 2);
                fadeParent(1 - percent);
                if (listener != null) listener.dragging(percent);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (percent > CLOSE_PERCENT && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (listener != null) listener.dragClose(shareElementMode);
                } else {
                    childView.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200);
                    fadeParent(1);
                    if (listener != null) listener.dragCancel();
                }
                return true;
            default:
                return dragging;
        }
    }

    private void fadeParent(float alpha) {
        if (parentView.getBackground() != null) parentView.getBackground().mutate().setAlpha((int) (255 * alpha));
    }
}
