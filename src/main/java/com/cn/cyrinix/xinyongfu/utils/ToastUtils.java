/*
 * Toast helpers for short and long messages. The plain-text variants go through one lazily
 * created, statically cached Toast shown at the screen centre; its view is borrowed from a
 * Toast.makeText result so that setText works on it. showToastForButtom instead shows a fresh
 * system toast at the default position. showCenterToast inflates the toast_color layout and builds
 * a new Toast on each call, with a rounded background in the given colour. cancelToast affects
 * only the cached Toast.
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

public class ToastUtils {

    /**
     * Created once by getToast and reused by every plain-text call, so successive messages update
     * this instance instead of creating new ones.
     */
    private static Toast toast;

    private static Toast toast1;

    /**
     * Shared by the plain toasts in this class. The custom overload inflates its own color layout
     * and leaves this view untouched.
     */
    private static View view;

    /**
     * Toast.setText needs a view that contains the framework's message TextView; a makeText view
     * has one and a bare new Toast lacks it. Reusing that view is what lets showToast call setText
     * on the cached instance.
     */
    private static void getToast(Context context) {
        if (toast == null) {
            toast = new Toast(context);
        }
        if (view == null) {
            view = Toast.makeText(context, "", Toast.LENGTH_SHORT).getView();
        }
        toast.setView(view);
    }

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
     * 显示短时间的Toast
     *
     * @param context
     * @param msg
     */
    public static void showToastForButtom(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示短时间的Toast(居中)
     *
     * @param context
     * @param msg
     */
    public static void showShortToastForCenter(Context context, CharSequence msg) {
        // Passing the application context means the statically cached Toast and view hold no
        // reference to an Activity.
        showToast(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间的Toast
     *
     * @param context
     * @param resId
     */
    public static void showShortToast(Context context, int resId) {
        showToast(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示长时间的Toast
     *
     * @param context
     * @param msg
     */
    public static void showLongToast(Context context, CharSequence msg) {
        showToast(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示长时间的Toast
     *
     * @param context
     * @param resId
     */
    public static void showLongToast(Context context, int resId) {
        showToast(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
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
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // such as "red1", while "#FF0000" is accepted. The catch below swallows the exception and
        // no toast is shown.
        try {
            View view = View.inflate(context, layoutId, null);
            ((TextView) view.findViewById(R.id.mMsg)).setText(msg);
            ((TextView) view.findViewById(R.id.mMsg)).setTextColor(Color.parseColor(txtColor));
            // A new Toast is made per call and kept out of the static field, so cancelToast cannot
            // hide it.
            Toast toast = new Toast(context);
            toast.setDuration(length);
            toast.setGravity(Gravity.CENTER, 0, 0);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(10);
            drawable.setColor(Color.parseColor(color));
            ((RelativeLayout) view.findViewById(R.id.mContent)).setBackground(drawable);
            if (view != null) {
                toast.setView(view);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 居中显示的toast
    private static void showToast(Context context, CharSequence msg, int length) {
        try {
            getToast(context);
            toast.setText(msg);
            toast.setDuration(length);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToast(Context context, int resId, int length) {
        // 0 is never a valid resource id, so it is skipped here rather than passed to setText for
        // lookup.
        if (resId == 0) {
            return;
        }
        try {
            getToast(context);
            toast.setText(resId);
            toast.setDuration(length);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取消Toast显示
     */
    public static void cancelToast() {
        // Only the cached plain-text toast can be cancelled; toasts from showToastForButtom and
        // showCenterToast are not tracked.
        if (toast != null) {
            toast.cancel();
        }
    }

}
