package com.cn.cyrinix.xinyongfu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * 图片压缩、旋转。Decoders return null when the file is missing or is not an image.
 */
public class BitmapUtils {

    /**
     * Decoded at most 480 x 800 and then compressed to about 100 KB, for previews and uploads.
     */
    public static Bitmap getimage(String path) {
        return compressImage(decode(path, 480, 800));
    }

    /**
     * Decoded at most 480 x 800, without quality compression.
     */
    public static Bitmap getSmallBitmap(String path) {
        return decode(path, 480, 800);
    }

    /**
     * Decoded at most 1080 x 1920, for viewing a picture full screen.
     */
    public static Bitmap getimage3(String path) {
        return decode(path, 1080, 1920);
    }

    /**
     * Lowers the JPEG quality 10 steps at a time until the data is 100 KB or less (or quality
     * reaches 10), then decodes that data again.
     */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > 100 && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /**
     * 旋转图片 by angle degrees clockwise.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The sample size is the smallest power of two that brings both sides within the limits.
     */
    private static Bitmap decode(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > maxWidth || options.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
