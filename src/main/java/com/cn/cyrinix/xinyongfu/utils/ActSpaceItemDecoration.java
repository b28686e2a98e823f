/*
 * Spaces out a RecyclerView's items by filling each item's offsets: every item except the last two
 * in adapter order gets a right gap scaled from the parent's width and a fixed bottom gap.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ActSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int botton;


    public ActSpaceItemDecoration(int space, int botton) {
        this.left = space;
        this.botton = botton;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getAdapter().getItemCount();
        int width = parent.getWidth();
        // The last two positions skip both gaps, so with 10 items positions 8 and 9 get none; with
        // integer division a 1080-pixel-wide parent gives a right gap of 540 * 44 / 227 = 104
        // pixels.
        if (parent.getChildLayoutPosition(view) != count - 2
                && parent.getChildLayoutPosition(view) != count - 1) {
            //右边间距
            outRect.right = width / 2 * 44 / 227;
            //底部间距
            outRect.bottom = this.botton;
        } else {
            outRect.right = 0;
        }

    } // 除最后两个外的格子都设一个右边和底部的间距
}
