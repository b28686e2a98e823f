// Stand-in for AutoLayout (com.zhy.autolayout.AutoFrameLayout), not served by any registry: a FrameLayout (the layouts here are in dp, so no px scaling).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
