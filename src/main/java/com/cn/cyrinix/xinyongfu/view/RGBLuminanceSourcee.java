/*
 * Copies a Bitmap's packed ARGB pixels into an int array and hands them to ZXing's
 * RGBLuminanceSource. getRow and getMatrix forward to that wrapped source. crop also delegates,
 * then wraps the cropped source again, so the result is still this class.
 */
package com.cn.cyrinix.xinyongfu.view;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * The luminance of a Bitmap for ZXing's readers, worked out by ZXing's RGBLuminanceSource from the
 * bitmap's pixels.
 */
public class RGBLuminanceSourcee extends LuminanceSource {

    private final LuminanceSource source;

    public RGBLuminanceSourcee(Bitmap bitmap) {
        this(rgb(bitmap));
    }

    private RGBLuminanceSourcee(LuminanceSource source) {
        // Width and height are taken from the wrapped source, so a cropped instance reports the
        // crop's size.
        super(source.getWidth(), source.getHeight());
        this.source = source;
    }

    private static LuminanceSource rgb(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // A stride of w stores the rows one after another with no gap, which is the layout
        // RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new RGBLuminanceSource(w, h, pixels);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    @Override
    public boolean isCropSupported() {
        return true;
    }

    @Override
    public LuminanceSource crop(int left, int top, int width, int height) {
        // The crop is done by the wrapped source, so its bounds checks apply.
        return new RGBLuminanceSourcee(source.crop(left, top, width, height));
    }
}
