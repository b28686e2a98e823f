/*
 * Shows a centred toast built from the toast_color layout, with a caller-given text colour and
 * rounded background colour. One static Toast instance is reused across calls, and each call gives
 * it a freshly inflated view.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;

/**
 * toast工具类
 */

public class Toastutil {

    private static Toast toast1;

    /**
     * Holds the layout inflated by the latest showToast call; getToast1 attaches whatever this
     * field holds.
     */
    private static View view;



    /**
     * Creates toast1 only on first use; the makeText fallback view is used only when view is still
     * null.
     */
    private static void getToast1(Context context) {
        if (toast1 == null) {
            toast1 = new Toast(context);
        }
        if (view == null) {
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
        }
        toast1.setView(view);
    }

    /**
     * 显示短时间的Toast(居中)
     *
     * @param context
     * @param msg
     */
    public static void showCenterToast(Context context, CharSequence msg, String color, String txtColor) {
        showToast(context.getApplicationContext(), R.layout.toast_color, color, Toast.LENGTH_SHORT, msg, txtColor);
    }

    /**
     * 显示自定义 Toast
     *
     * @param context
     * @param layoutId
     * @param length
     * @param msg
     * @param txtColor
     */
    private static void showToast(final Context context, final int layoutId, final String color, int length, final CharSequence msg, final String txtColor) {
        try {
            // The layout is inflated into the static field before getToast1 runs, which makes
            // getToast1 attach this new layout rather than a default toast view.
            view = View.inflate(context, layoutId, null);
            ((TextView) view.findViewById(R.id.mMsg)).setText(msg);
            ((TextView) view.findViewById(R.id.mMsg)).setTextColor(Color.parseColor(txtColor));
            getToast1(context);
            toast1.setDuration(length);
            toast1.setGravity(Gravity.CENTER, 0, 0);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(10);
            // An unparseable colour string throws IllegalArgumentException here or above; the
            // catch swallows it and show() is skipped.
            drawable.setColor(Color.parseColor(color));
            ((RelativeLayout) view.findViewById(R.id.mContent)).setBackground(drawable);
            toast1.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




}
