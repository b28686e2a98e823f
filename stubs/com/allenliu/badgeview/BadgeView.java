// Stand-in for BadgeView (com.allenliu.badgeview.BadgeView), not served by any registry: a count drawn in a red circle over a target view.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int textColor = Color.WHITE;
    private int widthDp = 16, heightDp = 16;
    private int gravity;
    private int shape = 1;

    public BadgeView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public BadgeView setBadgeCount(int count) {
        this.count = count;
        invalidate();
        return this;
    }

    public BadgeView setTextColor(int color) {
        textColor = color;
        return this;
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        return this;
    }

    /** In sp. */
    public BadgeView setTextSize(int sp) {
        paint.setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
        return this;
    }

    /** A android.view.Gravity value inside the target's bounds, e.g. 53 = TOP|RIGHT. */
    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** 1 draws a circle, anything else a rectangle. */
    public BadgeView setShape(int shape) {
        this.shape = shape;
        return this;
    }

    /** Shows the badge over the target: both go in one FrameLayout in the target's place; binding again only updates the badge. */
    public BadgeView bind(View target) {
        setVisibility(VISIBLE);
        float density = getResources().getDisplayMetrics().density;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density), gravity);
        if (getParent() != null && getParent() == target.getParent()) {
            setLayoutParams(lp);
            return this;
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout box = new FrameLayout(getContext());
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams targetLp = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(box, index, targetLp);
        }
        box.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        box.addView(this, lp);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.RED);
        if (shape == 1) canvas.drawOval(0, 0, getWidth(), getHeight(), paint);
        else canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        if (count > 0) {
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(count), getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
