package com.cn.cyrinix.xinyongfu.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额保留两位小数, always with two decimals and no grouping, so the text parses back as a double.
 */
public class CutDoubleNumber {

    /**
     * Rounds half up, e.g. 3.456 gives "3.46" and 3 gives "3.00"; for computed figures such as
     * fees, instalments and yields.
     */
    public static String cutDoubleNumber(double number) {
        return new BigDecimal(Double.toString(number)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Cuts off the rest without rounding, e.g. 3.459 gives "3.45"; for balances and limits, which
     * must never be shown higher than they are.
     */
    public static String cutDoubleNumber2(double number) {
        return new BigDecimal(Double.toString(number)).setScale(2, RoundingMode.DOWN).toPlainString();
    }
}
