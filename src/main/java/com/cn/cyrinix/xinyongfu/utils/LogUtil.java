package com.cn.cyrinix.xinyongfu.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

    /**
     * A null message is logged as "null" (Log itself refuses null).
     */
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
