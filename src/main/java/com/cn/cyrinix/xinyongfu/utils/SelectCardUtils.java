/*
 * Maps a code string to a bitmap decoded from one of the app's drawable resources. It tests the
 * code against a fixed chain of literal values in order and decodes the drawable of the first
 * match. Several branches accept other spellings of the same code, such as the eight-digit form
 * and the same digits with the leading zero dropped. A code that matches nothing yields null, so
 * callers must handle a missing image.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cn.cyrinix.xinyongfu.R;

public class SelectCardUtils {
    /**
     * Overwritten on every getBitmap call with the resources of that call's context; nothing else
     * in the class reads it.
     */
    private static Resources resources;

    /**
     * code must be non-null, since the first test calls code.equals and a null throws
     * NullPointerException. The chain is checked top to bottom and stops at the first match, so
     * each literal must appear in only one branch for its drawable to be reachable.
     */
    public static Bitmap getBitmap(String code,Context context) {
        resources=context.getResources();
        Bitmap bitmap=null;
        if (code.equals("04031000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.beijing);
        } else if (code.equals("03170000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.bohai);
        } else if (code.equals("01020000") || "1020000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.gongshang);
        } else if (code.contains("03030000") || "3030000".equals(code)||"63030000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.guangda);
        } else if (code.equals("03060000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.guangfa);
        } else if (code.equals("04233310")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.hangzhou);
        } else if (code.equals("03040000") || "3040000".equals(code)||"63040000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.hauxia);
        } else if (code.equals("03110000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.hengfeng);
        } else if (code.equals("05755200")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.hubei);
        } else if (code.equals("04403600")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.huishang);
        } else if (code.equals("05083000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.jiangsu);
        } else if (code.equals("01050000") || "1050000".equals(code) || code.equals("1050001")||code.equals("1059999")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.jianshe);
        } else if (code.equals("03010000") || "3010000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.jiaotong);
        } else if (code.equals("04703350")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.jiaxing);
        } else if (code.equals("04263380")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.jinhua);
        } else if (code.equals("03050000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.minsheng);
        } else if (code.equals("04243010")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.nanjing);
        } else if (code.equals("04083320")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.ningbo);
        } else if (code.equals("01030000") || "1030000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.nongye);
        } else if (code.equals("03070000") || "3180000".equals(code)|| "4100000".equals(code)||"4105840".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.pingan);
        } else if (code.equals("03100000")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.pufa);
        } else if (code.equals("14144500")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.shandongnongxin);
        } else if (code.equals("04012900") || "4010000".equals(code)||"4012900".equals(code)||"4012902".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.shanghai);
        } else if (code.equals("04283370")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.shaoxing);
        } else if (code.equals("04123330")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.wenzhou);
        } else if (code.equals("03090000") || "3090000".equals(code)||"3090010".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.xingye);

        }else if (code.equals("030900001")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.zhejiangnongxin);
        } else if (code.equals("01000000") || "1000000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.youzheng);
        } else if (code.equals("25280344")) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.zhada);
        } else if (code.equals("03080000") ) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.zhaoshang);
        }else if (code.equals("64733450") ) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.zhejiangtailong);
        } else if (code.equals("01040000") || "1040000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.zhonguoyinhang);
        } else if (code.equals("03020000") || "3020000".equals(code)) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.zhongxin);
        } else if (code.equals("14572600") ) {
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.xinyongshe);
        }

        // The result is null when no branch matched; BitmapFactory.decodeResource can also return
        // null when the resource cannot be decoded.
        return bitmap;
    }

    public static Bitmap getYSBBitmap(String code, Context mContext) {

        return null;
    }

}
