// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the setup and request calls the app makes, on OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static Context context;

    /**
     * Until a timeout setter runs, OkHttp's 10-second defaults apply, unlike OkGo, which defaults
     * to 60 seconds.
     */
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private int retryCount;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    // Kotlin callers use both `OkGo.get(url)` (2.x) and `OkGo.get<String>(url)` (3.x): the String
    // overload serves the first and Java, the generic CharSequence one the second.
    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static <T> GetRequest get(CharSequence url) {
        return new GetRequest(url.toString());
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static <T> PostRequest post(CharSequence url) {
        return new PostRequest(url.toString());
    }

    public static PutRequest put(String url) {
        return new PutRequest(url);
    }

    /** Logs each exchange at the given level under the tag; failures too when isLogException. */
    public OkGo debug(final String tag, final Level level, final boolean isLogException) {
        // Each exchange is logged to Logcat as one line with its method, url and status code, at
        // INFO or WARN. OkGo instead logs the full request and response through java.util.logging
        // at the given level.
        final int priority = level.intValue() >= Level.WARNING.intValue() ? Log.WARN : Log.INFO;
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            try {
                Response response = chain.proceed(request);
                Log.println(priority, tag, request.method() + " " + request.url() + " -> " + response.code());
                return response;
            } catch (java.io.IOException e) {
                if (isLogException) Log.println(priority, tag, request.method() + " " + request.url() + " failed: " + e);
                throw e;
            }
        });
        client = null;
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        client = null;
        return this;
    }

    /** NO_CACHE is the only mode: every request goes to the network and nothing is kept. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    /**
     * The time is accepted and not used, since nothing is cached.
     */
    public OkGo setCacheTime(long millis) {
        return this;
    }

    public OkGo setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public OkGo setCookieStore(CookieJar cookieStore) {
        builder.cookieJar(cookieStore);
        client = null;
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.put(headers);
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    /** Cancels queued and running calls with this tag; their callbacks are dropped. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = builder.build();
        return client;
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
