/*
 * getItemOffsets reserves dividerHeight pixels after every item, and onDraw fills that space for
 * each attached child with the paint's colour. Both methods branch on the same orientation test,
 * so any value other than LinearLayoutManager.VERTICAL is laid out and drawn as horizontal. The
 * paint is set once in the constructor and reused on every draw.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a LinearLayoutManager list. orientation is the list's orientation, as for the
 * platform's DividerItemDecoration: VERTICAL puts a band under each row, HORIZONTAL one to the
 * right of each column. The band is dividerHeight pixels of dividerColor (2 px light grey by
 * default).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint();

    public RecycleViewDivider(Context context, int orientation) {
        // Defaults to a 2 px band in 0xffe5e5e5.
        this(context, orientation, 2, 0xffe5e5e5);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every item gets the gap, the last one included, so a band also appears after the
            // final row.
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children currently attached to the RecyclerView are visited, so bands are drawn
        // just for rows or columns that are on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The band starts just past the child's bottom margin, which is where the inset
                // added by getItemOffsets lies.
                int top = child.getBottom() + lp.bottomMargin;
                // The band spans the list's width inside its left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // For horizontal lists, the band starts just past the child's right margin.
                int left = child.getRight() + lp.rightMargin;
                // The band spans the list's height inside its top and bottom padding.
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
