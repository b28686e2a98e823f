/*
 * Returns area without its last character if area contains 县, otherwise city without its last
 * character.
 */
package com.cn.cyrinix.xinyongfu.utils;

public class StringUtils {

    public static String extractLocation(String city, String area) {

        if (area.contains("县")) {
            return area.substring(0, area.length() - 1);
        } else {
            return city.substring(0, city.length() - 1);
        }

    }

}
