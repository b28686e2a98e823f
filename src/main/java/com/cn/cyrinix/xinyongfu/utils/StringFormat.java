/*
 * Normalises a rate string to two decimal places by cutting the fraction to two digits or padding
 * it with one zero. A string without a dot is returned unchanged, except "1", which becomes
 * "1.00".
 */
package com.cn.cyrinix.xinyongfu.utils;

public class StringFormat {

    public static String formateRate(String rate) {

        if (rate.indexOf(".") != -1) {

            int dianCount = rate.indexOf(".");
            String startStr = rate.substring(0, dianCount + 1);

            String rate_end = rate.replace(startStr, "");

            // For "12.5", startStr is "12." and rate_end becomes "5", then "50", giving "12.50";
            // "0.1234" is cut to "0.12".
            if (rate_end.length() < 2) {

                rate_end = rate_end + "0";

            }


            String rate_start = rate.substring(0, dianCount);

            String rate_end_real = rate_end.substring(0, 2);

            return rate_start + "." + rate_end_real;

        } else {

            if ("1".equals(rate)) {

                rate = "1.00";

            }

            return rate;

        }

    }

}
