/*
 * Rounds the corners of pictures loaded by Glide. The constructor turns a dp radius into pixels.
 * transform paints the source through a shader into a rounded rectangle of the source's own size,
 * ignoring the requested output size.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide圆角变换，圆角半径以dp计
 */
public class GlideRoundTransUtils extends BitmapTransformation {

    private final float radius;

    public GlideRoundTransUtils(Context context, int dp) {
        super(context);
        // For example, 5 dp at density 3.0 gives a 15 px radius.
        radius = context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, toTransform.getWidth(), toTransform.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Joins the class name with the pixel radius rounded to a whole number, e.g. 15.0 gives
        // the suffix 15.
        return getClass().getName() + Math.round(radius);
    }
}
