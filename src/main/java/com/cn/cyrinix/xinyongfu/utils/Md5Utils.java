/*
 * Gives signing code a second name for MD5Util's lower-case hex MD5.
 */
package com.cn.cyrinix.xinyongfu.utils;

/**
 * 签名用的MD5，结果为小写十六进制，调用处再转大写
 */
public class Md5Utils {

    public static String encode(String str) {
        return MD5Util.encryptMD5(str);
    }
}
