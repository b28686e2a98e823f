package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.camera.PlanarYUVLuminanceSource;
import com.google.zxing.Result;

/**
 * 扫一扫 of the old home page: a shop's code ("&lt;shopId&gt;XYFshop") opens MerchantPayActivity,
 * which goes back to the main screen when it was opened from here. The camera preview is a device
 * service this build does not have; preview frames reach DecodeHandler, which reads them through
 * getCameraManager() and posts what it decoded to getHandler() (what 4, the Result).
 */
public class CaptureActivity extends BaseActivity {
    private final CameraManager cameraManager = new CameraManager();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4) {
                onDecoded(((Result) msg.obj).getText());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    private void onDecoded(String text) {
        if (text == null || !text.endsWith("XYFshop")) {
            showToast("无效的二维码");
            return;
        }
        Intent intent = new Intent(this, MerchantPayActivity.class);
        intent.putExtra("shopId", text.substring(0, text.length() - 7));
        intent.putExtra("from", "CaptureActivity");
        startActivity(intent);
        finish();
    }

    /**
     * Reads a whole preview frame (YUV, width x height) as luminance.
     */
    public static class CameraManager {
        public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
            return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
        }
    }
}
