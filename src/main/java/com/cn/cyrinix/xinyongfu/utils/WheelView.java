/*
 * All rows sit in one vertical LinearLayout inside the ScrollView, with offset blank rows at each
 * end, so scrollY divided by itemHeight is the index of the item in the middle row. setItems and
 * setOffset rebuild the rows. Releasing a touch starts a polling Runnable that waits for the fling
 * to end and then snaps to an item. selectedIndex is the shared state that refresh colours,
 * onLayout restores and setSeletion scrolls to.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: offset blank rows above and below keep the chosen item in the middle
 * row. Scrolling snaps to the nearest item when it stops, and a tap on an item scrolls to it;
 * either way the choice goes to the OnWheelViewListener.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * One blank row at each end, so three rows show by default.
     */
    private int offset = 1;
    private int selectedIndex;
    private final int itemHeight;
    private OnWheelViewListener onWheelViewListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable settle = new Runnable() {
        // -1 means not polling; resetting it after settling makes the next release poll at least
        // twice before snapping.
        private int last = -1;

        @Override
        public void run() {
            if (getScrollY() != last) { // still moving (fling): look again shortly
                last = getScrollY();
                handler.postDelayed(this, 50);
            } else {
                last = -1;
                // With itemHeight 40 and scrollY 130, 130 / 40 = 3.25 rounds to item 3.
                select(Math.round(getScrollY() / (float) itemHeight));
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each row is 40dp; scroll positions are multiples of this once snapped.
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        build();
    }

    public void setItems(List<String> list) {
        items = new ArrayList<>(list);
        build();
    }

    private void build() {
        views.removeAllViews();
        // For offset 1 and items a, b, c, the rows are blank, a, b, c, blank; item i sits in row i
        // + offset.
        for (int i = -offset; i < items.size() + offset; i++) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            tv.setText(i >= 0 && i < items.size() ? items.get(i) : "");
            final int index = i;
            // Blank rows get no click listener, so tapping them selects nothing.
            if (i >= 0 && i < items.size()) {
                tv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(index);
                    }
                });
            }
            views.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Keeps the old selection within the new list; with an empty list it becomes 0.
        selectedIndex = Math.max(0, Math.min(selectedIndex, items.size() - 1));
        refresh();
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 2 * offset + 1 rows regardless of the parent's spec: offset 1 gives
        // 3 rows, or 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Before the rows have been laid out, ScrollView limits any scroll to 0, so the selection
        // is re-applied once the layout changes.
        if (changed) scrollTo(0, selectedIndex * itemHeight);
    }

    /** Shows the item at index in the middle row, without reporting it. */
    public void setSeletion(int index) {
        selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        // Scrolling index rows down leaves the offset blank rows' worth of space above it, which
        // places that item in the middle row.
        scrollTo(0, selectedIndex * itemHeight);
        refresh();
    }

    public String getSeletedItem() {
        return items.get(selectedIndex);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        onWheelViewListener = listener;
    }

    private void select(int index) {
        if (items.isEmpty()) return;
        // Goes through setSeletion so the index is clamped before it is reported.
        setSeletion(index);
        if (onWheelViewListener != null) onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
    }

    private void refresh() {
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i - offset == selectedIndex ? 0xff333333 : 0xffbbbbbb);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // ScrollView handles the drag and fling first; snapping is only queued afterwards.
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Drops any pending check so that repeated releases never run two polls at once.
            handler.removeCallbacks(settle);
            handler.postDelayed(settle, 50);
        }
        return handled;
    }
}
