package com.cn.cyrinix.xinyongfu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与金额格式化. Dates are "yyyy-MM-dd" in the device's time zone.
 */
public class DateUtils {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    public static String getDateToString(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /**
     * Today.
     */
    public static String getCurrentDate() {
        return getDateToString(System.currentTimeMillis());
    }

    /**
     * Today, as used in the request log and its file name.
     */
    public static String getDate() {
        return getCurrentDate();
    }

    /**
     * Yesterday.
     */
    public static String getBeforDate() {
        return getDateToString(System.currentTimeMillis() - DAY);
    }

    /**
     * Seconds left as "HH:mm:ss"; hours go past 24, e.g. 90061 gives "25:01:01", and 0 or less
     * gives "00:00:00".
     */
    public static String formatTime(long seconds) {
        long s = Math.max(seconds, 0);
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * A number's text with two decimals, rounded half up, e.g. "12.345" gives "12.35" and "3"
     * gives "3.00".
     */
    public static String UpdateDate2(String number) {
        return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
