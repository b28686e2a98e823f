package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.cn.cyrinix.xinyongfu.listener.DownloadListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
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
     * with the server's reply (null when none came). Requests are tagged with context, so
     * OkGo.cancelTag(context) stops them.
     */
    public static void start(String url, Context context, final DownloadListener listener) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        final File file = new File(dir, "xinyongfu.apk");
        OkGo.get(url).tag(context).execute(new AbsCallback<File>() {
            @Override
            public void onBefore(BaseRequest request) {
                listener.onBefore(request);
            }

            @Override
            public File convertSuccess(Response response) throws Exception {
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
                return file;
            }

            @Override
            public void onSuccess(File result, Call call, Response response) {
                listener.onSuccess(result, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                listener.onError(call, response, e);
            }
        });
    }
}
