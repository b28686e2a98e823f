/*
 * Computes an MD5 digest of a string's UTF-8 bytes and returns it as lower-case hexadecimal text.
 */
package com.cn.cyrinix.xinyongfu.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class MD5Util {

    /**
     * The MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String encryptMD5(String str) {
        try {
            // MessageDigest gives 16 bytes here, and each becomes two hex digits below, so the
            // result is always 32 characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so a byte of -1 prints as
                // ff and not as a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this only turns an impossible checked
            // exception into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
