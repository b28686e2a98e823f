// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a request being built, sent with OkHttp 3, answered on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;

    protected BaseRequest(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
        headers.put(OkGo.getInstance().getCommonHeaders());
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        for (Map.Entry<String, String> e : map.entrySet()) params.put(e.getKey(), e.getValue());
        return (R) this;
    }

    public HttpParams getParams() {
        return params;
    }

    /** The OkHttp request for this method, url, params and headers. */
    protected abstract Request buildRequest();

    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) builder.header(e.getKey(), e.getValue());
        return builder;
    }

    /** Sends the request; a non-2xx reply goes to onError with the response. */
    public void execute(final StringCallback callback) {
        // Only onSuccess or onError reaches the callback in this stub, while OkGo also calls the
        // callback's onBefore before sending and onAfter after either result.
        Request request = buildRequest();
        final int[] retriesLeft = {OkGo.getInstance().getRetryCount()};
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retriesLeft[0]-- > 0) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, () -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    deliver(call, () -> callback.onError(call, response, new IllegalStateException("HTTP " + response.code())));
                    return;
                }
                try {
                    String result = response.body().string();
                    deliver(call, () -> callback.onSuccess(result, call, response));
                } catch (IOException e) {
                    deliver(call, () -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs on the main thread unless the call was cancelled (cancelTag) before it got there. */
    private static void deliver(Call call, Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!call.isCanceled()) runnable.run();
        });
    }
}
