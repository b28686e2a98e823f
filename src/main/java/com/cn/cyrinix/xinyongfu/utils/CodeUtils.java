/*
 * Converts text to a 400 by 400 black-and-white QR bitmap with ZXing and reads QR text back from
 * an ImageView's bitmap; both methods return null when ZXing fails.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.view.RGBLuminanceSourcee;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class CodeUtils {

    /**
     * 生成二维码图片
     */
    public static Bitmap createBitmap(String data) {

        Bitmap bitmap = null;
        try {
            Hashtable<EncodeHintType, String> hts = new Hashtable<EncodeHintType, String>();
            hts.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Encodes as UTF-8 into a 400 by 400 module matrix; a WriterException skips the rest
            // and returns null.
            BitMatrix bitMatrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 400, 400, hts);
            int[] pixels = new int[400 * 400];
            // Copies the matrix row by row into ARGB pixels, black for set modules and white
            // otherwise. Example: x 3, y 2 lands at index 2*400+3 = 803.
            for (int y = 0; y < 400; y++) {
                for (int x = 0; x < 400; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * 400 + x] = 0xff000000;
                    } else {
                        pixels[y * 400 + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, 400, 0, 0, 400, 400);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 解码二维码图片
     */
    public static String readImage(ImageView imageView) {
        Map<DecodeHintType, String> hints = new HashMap<DecodeHintType, String>();
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        // The ImageView's drawable must be a BitmapDrawable for this cast to succeed.
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        RGBLuminanceSourcee
                source = new RGBLuminanceSourcee(bitmap);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));

        QRCodeReader reader = new QRCodeReader();
        Result result = null;
        // Any decode failure, including no QR code found, is printed and leaves result null, so
        // the method returns null.
        try {
            result = reader.decode(binaryBitmap, hints);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String content = null;
        if (result != null) {
            content = result.getText();
        }
        return content;
    }
}
