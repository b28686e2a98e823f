/*
 * Returns the payment password unchanged.
 */
package com.cn.cyrinix.xinyongfu.utils;

public class PayPassUtils {
    public static String encode(String pswd){
        return pswd;
    }
}
