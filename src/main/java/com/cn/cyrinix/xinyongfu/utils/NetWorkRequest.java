package com.cn.cyrinix.xinyongfu.utils;

import android.os.Handler;
import android.os.Looper;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 直接用OkHttp发请求，结果在主线程回调
 */
public class NetWorkRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * POSTs body with the user's token in the "token" header. Any reply, whatever its status, goes
     * to listener.onSuccess(body, code, response) on the main thread, where the caller reads
     * response.code(); a request that gets no reply is only logged.
     */
    public static void postWithHeader(String url, RequestBody body, final int code, final RequestResultListener listener) {
        Request request = new Request.Builder().url(url).post(body).header("token", MyApplication.getTx()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("NetWorkRequest", call.request().url() + " " + e);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body() == null ? "" : response.body().string();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(result, code, response);
                    }
                });
            }
        });
    }
}
