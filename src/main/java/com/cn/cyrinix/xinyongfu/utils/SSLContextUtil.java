/*
 * Declares an empty public class with no fields or methods.
 */
package com.cn.cyrinix.xinyongfu.utils;

public class SSLContextUtil {
}
