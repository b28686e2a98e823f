/*
 * Reads the device maker from Build and the screen's dots per inch from the context's display
 * metrics.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.os.Build;

/**
 * 设备信息
 */
public class RxDeviceTool {

    /**
     * 厂商，例如 Xiaomi
     */
    public static String getBuildMANUFACTURER() {
        return Build.MANUFACTURER;
    }

    /**
     * 屏幕密度dpi，例如 480
     */
    public static int getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }
}
