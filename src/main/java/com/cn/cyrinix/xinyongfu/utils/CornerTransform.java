/*
 * Centre-crops and rounds pictures loaded by Glide. transform scales the source to cover the
 * output and paints it through a shader into a rounded rectangle. It then repaints each corner
 * chosen by setExceptCorner as a square. Both transform and getId read the corner flags, so they
 * should be set before Glide gets the transformation.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 变换: centre-crops the picture to the target size and rounds its corners with the given
 * radius in pixels. setExceptCorner keeps chosen corners square.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * Corner radius in pixels, used for both axes of each rounded corner and as the side of each
     * square patch that restores a corner.
     */
    private final float radius;
    private boolean exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        super(context);
        this.radius = radius;
    }

    public CornerTransform(Context context, int radius) {
        this(context, (float) radius);
    }

    /**
     * true leaves that corner square, e.g. (false, false, true, true) rounds only the top two.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int w = outWidth > 0 ? outWidth : source.getWidth();
        int h = outHeight > 0 ? outHeight : source.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // The larger scale makes the picture cover the whole output. For example, a 200x100 source
        // into 100x100 gives max(0.5, 1.0) = 1.0. The translation below is then (100 - 200) / 2 =
        // -50 on x, which cuts 50 px off each side.
        float scale = Math.max((float) w / source.getWidth(), (float) h / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - source.getWidth() * scale) / 2, (h - source.getHeight() * scale) / 2);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Canvas canvas = new Canvas(result);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        // Each patch uses the same shader, so the picture fills that corner again instead of
        // leaving it transparent.
        if (exceptLeftTop) canvas.drawRect(0, 0, radius, radius, paint);
        if (exceptRightTop) canvas.drawRect(w - radius, 0, w, radius, paint);
        if (exceptLeftBottom) canvas.drawRect(0, h - radius, radius, h, paint);
        if (exceptRightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys its cache on this id, so it carries the radius and all four flags, and
        // instances that differ in any of them get separate entries.
        return "CornerTransform" + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }
}
