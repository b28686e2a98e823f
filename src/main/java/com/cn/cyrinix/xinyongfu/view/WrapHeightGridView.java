/*
 * Keeps a GridView from being limited to the height its parent offers, so it measures and shows
 * all of its rows at once instead of scrolling inside a bounded area.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 解决gridview 多行展示的问题
 */
public class WrapHeightGridView extends GridView {
    public WrapHeightGridView(Context context) {
        this(context, null);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored. AT_MOST with a huge limit lets GridView sum the
        // heights of every row. Shifting right by 2 keeps the size inside the 30 bits a
        // MeasureSpec leaves for size, since the mode takes the top 2 bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
