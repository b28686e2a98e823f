// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: a request with params, timeouts and a TLS socket factory.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class Request<T> {
    final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private int readTimeout = -1;
    private int connectTimeout = -1;
    private SSLSocketFactory socketFactory;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setSSLSocketFactory(SSLSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }

    /** The shared client, with this request's timeouts and socket factory. */
    OkHttpClient client() {
        OkHttpClient.Builder builder = NoHttp.getClient().newBuilder();
        if (readTimeout >= 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (connectTimeout >= 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        if (socketFactory != null) {
            try {
                builder.sslSocketFactory(socketFactory);
            } catch (IllegalStateException e) {
                // OkHttp cannot find the trust manager behind the factory on this platform: the
                // default TLS setup stays.
            }
        }
        return builder.build();
    }

    /** GET params go in the query string, POST params in a form body. */
    okhttp3.Request build() {
        if (method == RequestMethod.GET) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            return new okhttp3.Request.Builder().url(urlBuilder.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        return new okhttp3.Request.Builder().url(url).post(form.build()).build();
    }
}
