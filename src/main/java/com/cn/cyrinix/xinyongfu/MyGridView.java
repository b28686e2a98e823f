/*
 * A GridView that measures itself at the full height of all its rows instead of as a scrolling
 * viewport, by replacing the height constraint in onMeasure. The width constraint passes through
 * unchanged.
 */
package com.cn.cyrinix.xinyongfu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size lets the grid take as much height as its rows need.
        // Shifting Integer.MAX_VALUE right by 2 keeps the size clear of the two high bits that
        // MeasureSpec uses for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
