package com.cn.cyrinix.xinyongfu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money and share counts, so 0.1 + 0.2 gives 0.3. The String forms
 * round half up to the given number of decimals, e.g. multiply("12.345", "1", 2) gives "12.35".
 */
public class AppBigDecimal {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double substract(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static String add(String v1, String v2, int scale) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String substract(String v1, String v2, int scale) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String multiply(String v1, String v2, int scale) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * True when the amount reaches the base, i.e. a coupon with that base can be used. An empty or
     * null amount counts as 0.
     */
    public static boolean compareBigDecimal(String money, double base) {
        BigDecimal amount = money == null || money.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(money.trim());
        return amount.compareTo(new BigDecimal(Double.toString(base))) >= 0;
    }
}
