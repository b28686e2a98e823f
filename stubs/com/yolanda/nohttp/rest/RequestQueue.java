// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: sends requests with OkHttp 3 and answers on the main thread.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Each add is sent at once on OkHttp's dispatcher, while NoHttp's queue runs a set number of
 * requests at a time.
 */
public class RequestQueue {
    private final Handler main = new Handler(Looper.getMainLooper());

    /** onStart, then onSucceed (2xx) or onFailed, then onFinish, each with what. */
    @SuppressWarnings("unchecked")
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        final long start = SystemClock.elapsedRealtime();
        main.post(() -> listener.onStart(what));
        request.client().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The tag passed here is always null, unlike NoHttp, which passes the request's
                // own tag.
                finish(() -> listener.onFailed(what, request.url, null, e, 0, SystemClock.elapsedRealtime() - start));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    int code = response.code();
                    if (response.isSuccessful()) {
                        finish(() -> listener.onSucceed(what, new Response<>((T) body)));
                    } else {
                        finish(() -> listener.onFailed(what, request.url, null, new IOException("HTTP " + code), code,
                                SystemClock.elapsedRealtime() - start));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }

            private void finish(Runnable result) {
                main.post(() -> {
                    result.run();
                    listener.onFinish(what);
                });
            }
        });
    }
}
