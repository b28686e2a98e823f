package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.cyrinix.xinyongfu.pay.PwdEditText;

/**
 * The six-box pay password field: the same view as pay.PwdEditText (six digits, reported through
 * setOnInputFinishListener once the sixth is typed), under the name the pay screens use.
 */
public class PayPwdEditText extends PwdEditText {

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
