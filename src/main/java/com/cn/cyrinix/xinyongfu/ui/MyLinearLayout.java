package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.cyrinix.xinyongfu.view.AutoRadioGroup;

/**
 * Adds no behaviour. Both constructors pass straight through to AutoRadioGroup.
 */
public class MyLinearLayout extends AutoRadioGroup {

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
