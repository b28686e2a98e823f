// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), not served by any registry: a layout around one content view; pulling the content down at its top refreshes, pulling it up at its bottom (or scrolling to the bottom) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableAutoLoadmore = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    /** How far the content must be pulled to start a refresh or a load. */
    private final float triggerDistance;
    private float downY;
    private boolean dragging;
    private boolean pullingDown;
    private final ViewTreeObserver.OnScrollChangedListener autoLoadmore = () -> {
        View content = getChildAt(0);
        if (enableAutoLoadmore && content != null && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadmore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    /** Whether reaching the bottom of the content loads more without a pull. */
    public SmartRefreshLayout setEnableAutoLoadmore(boolean enable) {
        enableAutoLoadmore = enable;
        return this;
    }

    /** Whether the content ignores touches while refreshing. */
    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        disableContentWhenRefresh = disable;
        return this;
    }

    /** Whether the content ignores touches while loading more. */
    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        disableContentWhenLoading = disable;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    /** Starts a refresh after the current message, so a listener set just after this is the one called. */
    public void autoRefresh() {
        post(this::startRefresh);
    }

    private void startRefresh() {
        if (!enableRefresh || refreshing || loading || refreshListener == null) return;
        refreshing = true;
        refreshListener.onRefresh(this);
    }

    private void startLoadmore() {
        if (!enableLoadmore || refreshing || loading || loadmoreListener == null) return;
        loading = true;
        loadmoreListener.onLoadmore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadmore);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadmore);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if ((refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading)) return true;
        return super.dispatchTouchEvent(event);
    }

    /** Down at the top of the content pulls for a refresh, up at its bottom for more. */
    private boolean startsDrag(float dy) {
        // Only the first child is taken as the content, unlike the library, which accepts up to
        // three children and uses them as header, content and footer.
        View content = getChildAt(0);
        if (content == null || refreshing || loading || Math.abs(dy) <= touchSlop) return false;
        pullingDown = dy > 0;
        return pullingDown ? enableRefresh && !content.canScrollVertically(-1) : enableLoadmore && !content.canScrollVertically(1);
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
        View content = getChildAt(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging) dragging = startsDrag(dy);
                // Only the content moves, by half the pull, and no header or footer is drawn; the
                // library shows its header or footer and keeps it open until finishRefresh or
                // finishLoadmore, while here those calls just clear a flag.
                if (dragging) content.setTranslationY(pullingDown ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float pulled = Math.abs(content.getTranslationY());
                    content.animate().translationY(0).setDuration(200).start();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= triggerDistance) {
                        if (pullingDown) startRefresh();
                        else startLoadmore();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
