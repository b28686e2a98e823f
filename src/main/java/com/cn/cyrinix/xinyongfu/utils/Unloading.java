/*
 * Holds one public static string, isUnLoading, which can be written from anywhere and is null
 * until assigned.
 */
package com.cn.cyrinix.xinyongfu.utils;

public class Unloading {

    public static String isUnLoading;
}
