// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: the requests and download queue the app uses, on OkHttp 3.
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NoHttp {
    private static OkHttpClient client;

    /** OkHttp needs no context: this makes the shared client. */
    public static synchronized void initialize(Context context) {
        if (client == null) client = new OkHttpClient();
    }

    public static synchronized void setDefaultReadTimeout(int millis) {
        client = client.newBuilder().readTimeout(millis, TimeUnit.MILLISECONDS).build();
    }

    public static synchronized OkHttpClient getClient() {
        return client;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method);
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    /** isRange resumes a partial file; isDeleteOld removes an earlier file of that name first. */
    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }
}
