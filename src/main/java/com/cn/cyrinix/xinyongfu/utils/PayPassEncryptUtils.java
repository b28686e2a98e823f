/*
 * Hashes a payment password with MD5 after wrapping it in a fixed prefix and suffix, and returns
 * the digest as 32 lowercase hex characters.
 */
package com.cn.cyrinix.xinyongfu.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayPassEncryptUtils {
    /**
     * @param pswd 支付密码
     */
    public static String encode(String pswd) {
        String s = "SALT_PREFIX_PLACEHOLDER" + pswd + "SALT_SUFFIX_PLACEHOLDER";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII passwords are hashed as
            // that charset encodes them.
            byte[] b = digest.digest(s.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte aB : b) {
                // Masking maps a signed byte to 0–255: byte -1 becomes 255, giving "ff", while 10
                // gives "a", which is padded to "0a".
                int bt = aB & 0xff;
                String s1 = Integer.toHexString(bt);
                if (s1.length() == 1) {
                    builder.append("0");
                }
                builder.append(s1);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable; the caller then gets an empty string.
        return "";
    }
}
