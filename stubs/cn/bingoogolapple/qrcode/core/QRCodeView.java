// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode.core.QRCodeView), whose served 1.1.9 lacks Delegate.onCameraAmbientBrightnessChanged: a scanner view without a camera (none exists here) that decodes pictures.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.BLACK);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    // There is no camera preview, torch or light sensor to drive: the camera and flashlight calls
    // change nothing, and no brightness change is ever reported.
    public void startCamera() {
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void startSpot() {
        startSpotAndShowRect();
    }

    /** Shows the scan frame while spotting. */
    public void startSpotAndShowRect() {
        spotting = true;
        invalidate();
    }

    public void stopSpot() {
        spotting = false;
        invalidate();
    }

    public void stopCamera() {
        stopSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes the picture at path and reports its text to the delegate; a picture without a code reports nothing. */
    public void decodeQRCode(String path) {
        String result = processBitmapData(BitmapFactory.decodeFile(path));
        if (result != null && delegate != null) delegate.onScanQRCodeSuccess(result);
    }

    /** The text of the code in bitmap, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!spotting) return;
        float side = Math.min(getWidth(), getHeight()) * 2 / 3f;
        float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
