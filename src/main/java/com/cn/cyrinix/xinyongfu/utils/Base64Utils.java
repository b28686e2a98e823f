package com.cn.cyrinix.xinyongfu.utils;

import android.util.Base64;

/**
 * Base64 without line breaks, for share tokens and RSA keys and signatures.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Line breaks and spaces in the text are skipped.
     */
    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
