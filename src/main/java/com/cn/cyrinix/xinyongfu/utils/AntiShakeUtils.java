/*
 * Rejects repeated clicks by storing the last accepted click time as a tag on the view itself
 * under R.id.last_click_time, so each view keeps its own timer.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.view.View;

import com.cn.cyrinix.xinyongfu.R;

public class AntiShakeUtils {
    private static final long INTERNAL_TIME = 1000L;

    /**
     * 判断是否是无效点击，1秒内重复点击，则无效
     */
    public static boolean isInvalidClick(View v) {
        return isInvalidClick(v, INTERNAL_TIME);
    }

    /**
     * 判断是否是无效点击，interval内重复点击，则无效
     */
    public static boolean isInvalidClick(View v, long interval) {
        boolean flag = false;
        long currentClickTime = System.currentTimeMillis();
        Object lastClickTime = v.getTag(R.id.last_click_time);
        // A view's first click only records its time and always counts as valid.
        if (lastClickTime == null) {
            v.setTag(R.id.last_click_time, currentClickTime);
            return flag;
        } else if (currentClickTime - (Long) lastClickTime < interval) {
            flag = true;
        }

        // The stored time is refreshed only for accepted clicks. With a 1000 ms interval, clicks
        // at 0, 600 and 1100 ms come out valid, invalid and valid, because 1100 is measured from
        // 0, not from 600.
        if (!flag) {
            v.setTag(R.id.last_click_time, currentClickTime);
        }

        return flag;
    }
}
