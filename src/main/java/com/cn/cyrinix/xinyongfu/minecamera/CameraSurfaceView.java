/*
 * Wraps one android.hardware.Camera in a SurfaceView. The camera field is the only shared state:
 * openCamera fills it and releaseCamera clears it. Results reach callers only through
 * CreatePictureListener, never through a return value or an exception.
 */
package com.cn.cyrinix.xinyongfu.minecamera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Camera preview for photographing the ID card. The back camera opens when the preview surface
 * appears (or at takePicture, if it is not open yet) and closes with the surface; a device without
 * a usable camera only gets error() back. takePicture saves the JPEG where the ID screens read it:
 * XYF/xyf_identity_card_front.jpeg for the portrait side (identifying 111), else
 * XYF/xyf_identity_card_reverse.jpeg, on external storage.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * At most one of these runs per takePicture call. finish runs only after the file has been
     * written and closed.
     */
    public interface CreatePictureListener {
        void finish();

        void error();
    }

    /**
     * Null whenever no camera is held; openCamera and releaseCamera are its only writers.
     */
    private Camera camera;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    private boolean openCamera() {
        if (camera != null) return true;
        try {
            // Camera.open returns null on a device with no back-facing camera, hence the null
            // check.
            camera = Camera.open();
            if (camera != null) {
                camera.setDisplayOrientation(90);
                // Preview starts only when the surface already exists. When takePicture runs
                // before surfaceCreated, the camera opens without a preview.
                if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
                    camera.setPreviewDisplay(getHolder());
                    camera.startPreview();
                }
            }
        } catch (Exception e) {
            Log.e("CameraSurfaceView", "camera not available", e);
            // Releases on any failure so a half-opened camera is not left held; the method then
            // returns false.
            releaseCamera();
        }
        return camera != null;
    }

    private void releaseCamera() {
        if (camera == null) return;
        try {
            // Any exception from stopPreview is ignored so that release and the null reset still
            // run.
            camera.stopPreview();
        } catch (Exception ignored) {
        }
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Frees the camera once the surface goes away; the next surfaceCreated opens it again.
        releaseCamera();
    }

    public void takePicture(final int identifying, final CreatePictureListener listener) {
        if (!openCamera()) {
            listener.error();
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera c) {
                    if (data == null || data.length == 0) {
                        listener.error();
                        return;
                    }
                    File dir = new File(Environment.getExternalStorageDirectory(), "XYF");
                    File file = new File(dir, identifying == 111 ? "xyf_identity_card_front.jpeg" : "xyf_identity_card_reverse.jpeg");
                    // The mkdirs result is not checked. If the folder cannot be made, the
                    // FileOutputStream below throws and error() is reported.
                    dir.mkdirs();
                    // Try-with-resources closes the stream before finish() runs, and any existing
                    // file with that name is overwritten.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(data);
                    } catch (Exception e) {
                        listener.error();
                        return;
                    }
                    listener.finish();
                }
            });
        } catch (Exception e) {
            // Covers camera.takePicture throwing synchronously, for example when it is called
            // again before the previous capture has finished.
            listener.error();
        }
    }
}
