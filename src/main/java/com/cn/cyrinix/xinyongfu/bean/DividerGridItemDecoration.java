/*
 * Draws grid dividers for a RecyclerView. getItemOffsets reserves a size-pixel gap right of and
 * below each cell, and onDraw paints into those gaps. Both use lastColumn and lastRow to skip
 * cells on the right or bottom edge. The span count comes from the GridLayoutManager and falls
 * back to 1 for any other layout manager.
 */
package com.cn.cyrinix.xinyongfu.bean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines for a GridLayoutManager list: a 1dp light grey line right of every cell but the last
 * in its row, and under every cell but those of the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    /**
     * Created once and reused on every draw, so onDraw allocates nothing.
     */
    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context) {
        // Density is 1 at mdpi and larger on denser screens, so size is one dp in pixels,
        // truncated and floored at 1; a density of 1.5 gives 1.
        size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(0xffe5e5e5);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    private static boolean lastColumn(int position, int spans) {
        // Assumes every cell takes one span: with 3 spans, positions 2, 5 and 8 end a row.
        return (position + 1) % spans == 0;
    }

    private static boolean lastRow(int position, int spans, int count) {
        // The last row holds count % spans cells, or a full row when that is zero. With count 7
        // and 3 spans the last row starts at position 6; with count 6 it is positions 3 to 5.
        return position >= count - ((count % spans == 0) ? spans : count % spans);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spans = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.set(0, 0, lastColumn(position, spans) ? 0 : size, lastRow(position, spans, count) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spans = spanCount(parent);
        // Only attached children are visited, so cells scrolled off screen cost nothing.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!lastColumn(position, spans)) {
                // The vertical bar reaches size pixels below the child so it meets the horizontal
                // line under the cell, leaving no gap at the corner.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            }
            if (!lastRow(position, spans, state.getItemCount())) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }
}
