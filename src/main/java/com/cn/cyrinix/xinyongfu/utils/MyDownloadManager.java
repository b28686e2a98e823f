package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cn.cyrinix.xinyongfu.listener.DownloadListener;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载更新安装包
 */
public class MyDownloadManager {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Downloads url to xinyongfu.apk in the app's external cache folder (the internal cache when
     * there is no external storage), replacing an earlier download. The listener hears, on the main
     * thread: onBefore before the request goes out, downloadProgress as bytes arrive (progress is
     * the fraction 0..1, networkSpeed bytes per second), then onSuccess with the file, or onError
     * with the server's reply (null when none came). The download runs on its own thread.
     */
    public static void start(String url, Context context, final DownloadListener listener) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File file = new File(dir, "xinyongfu.apk");
        listener.onBefore(OkGo.get(url).tag(context));
        final Call call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        new Thread(() -> {
            Response response = null;
            try {
                response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                final long total = response.body().contentLength();
                long start = SystemClock.elapsedRealtime();
                long current = 0;
                int lastPercent = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // Reported once per whole percent (per 8 KB when the length is unknown).
                        int percent = total > 0 ? (int) (current * 100 / total) : lastPercent + 1;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            final long size = current;
                            final long speed = size * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                            MAIN.post(() -> listener.downloadProgress(size, total, total > 0 ? (float) size / total : 0f, speed));
                        }
                    }
                }
                final Response done = response;
                MAIN.post(() -> listener.onSuccess(file, call, done));
            } catch (final Exception e) {
                final Response failed = response;
                MAIN.post(() -> listener.onError(call, failed, e));
            }
        }).start();
    }
}
