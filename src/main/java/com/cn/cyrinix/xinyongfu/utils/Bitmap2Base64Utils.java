/*
 * Encodes a bitmap as lossless PNG bytes and returns them as one unbroken Base64 string through
 * Base64Utils.encode.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap 转 Base64 (PNG)
 */
public class Bitmap2Base64Utils {

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64Utils.encode(out.toByteArray());
    }
}
