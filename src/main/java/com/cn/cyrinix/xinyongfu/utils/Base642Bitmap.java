package com.cn.cyrinix.xinyongfu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Base64 图片转 Bitmap
 */
public class Base642Bitmap {

    /**
     * null when the text is not Base64 or the bytes are not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64Utils.decode(base64);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
