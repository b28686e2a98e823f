/*
 * Decodes camera preview frames with ZXing on the thread whose looper this handler is bound to. A
 * message with what 2 carries the frame bytes in obj and the width and height in arg1 and arg2;
 * decode rotates the frame, asks the activity's camera manager for a luminance source and tries
 * every format the hints allow. A match posts what 4 with the Result and a cropped greyscale
 * bitmap to the activity's handler, no match posts what 3, and what 8 stops this looper.
 */
package com.cn.cyrinix.xinyongfu.decoding;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cn.cyrinix.xinyongfu.camera.PlanarYUVLuminanceSource;
import com.cn.cyrinix.xinyongfu.ui.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        // Hints set here apply to every frame this handler decodes.
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case 8:
                // Quitting ends the loop of the thread that owns this handler, so no later frame
                // messages are processed.
                Looper.myLooper().quit();
                break;
        }
    }


    private void decode(byte[] data, int width, int height) {
        long start = System.currentTimeMillis();
        Result rawResult = null;
        // Rotate the preview frame by 90 degrees
        byte[] rotatedData = new byte[data.length];
        // Only the first width*height bytes are moved; the rest of rotatedData stays zero. Source
        // pixel (x, y) lands at row x, column height-1-y of a frame that is height wide, a
        // clockwise quarter turn: with width 4 and height 3, pixel (0,0) goes to index 2.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++)
                rotatedData[x * height + height - y - 1] = data[x + y * width];
        }
        // The rotated frame is height wide and width tall, so the two sizes swap before the
        // luminance source is built.
        int tmp = width;
        width = height;
        height = tmp;

        PlanarYUVLuminanceSource source = activity.getCameraManager().buildLuminanceSource(rotatedData, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Resetting in finally clears the reader's state after every attempt, whether or not a
            // code was found.
            multiFormatReader.reset();
        }

        if (rawResult != null) {
            long end = System.currentTimeMillis();
            Message message = Message.obtain(activity.getHandler(), 4, rawResult);
            Bundle bundle = new Bundle();
            // The cropped bitmap travels in the message bundle under the key barcode_bitmap, next
            // to the Result in obj.
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            Message message = Message.obtain(activity.getHandler(), 3);
            message.sendToTarget();
        }
    }
}
