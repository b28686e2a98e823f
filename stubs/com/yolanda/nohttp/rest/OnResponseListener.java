// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: a request's listener, called on the main thread.
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    /** responseCode is the server's non-2xx status, or 0 when no reply came. */
    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);

    void onFinish(int what);
}
