// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: downloads a file with OkHttp 3, reporting on the main thread.
package com.yolanda.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each add starts its download at once on OkHttp's dispatcher, and this queue has no way to
 * cancel, so onCancel is never called; NoHttp's queue runs a set number of downloads at a time and
 * can cancel them.
 */
public class DownloadQueue {
    private final Handler main = new Handler(Looper.getMainLooper());

    public void add(final int what, final DownloadRequest download, final DownloadListener listener) {
        if (download.isDeleteOld) download.file.delete();
        final long have = download.isRange && download.file.exists() ? download.file.length() : 0;
        Request.Builder builder = new Request.Builder().url(download.url);
        if (have > 0) builder.header("Range", "bytes=" + have + "-");
        NoHttp.getClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onDownloadError(what, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    boolean resume = response.code() == 206;
                    long range = resume ? have : 0;
                    long length = response.body().contentLength();
                    long all = length < 0 ? 0 : range + length;
                    Headers headers = new Headers(response.headers());
                    main.post(() -> listener.onStart(what, resume, range, headers, all));
                    download.file.getParentFile().mkdirs();
                    long done = range;
                    int shown = -1;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(download.file, resume)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            int percent = all > 0 ? (int) (done * 100 / all) : 0;
                            if (percent != shown) {
                                shown = percent;
                                main.post(() -> listener.onProgress(what, percent, all));
                            }
                        }
                    }
                    String path = download.file.getAbsolutePath();
                    main.post(() -> listener.onFinish(what, path));
                } catch (IOException e) {
                    main.post(() -> listener.onDownloadError(what, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
