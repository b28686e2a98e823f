// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: the response headers handed to a download listener.
package com.yolanda.nohttp;

public class Headers {
    private final okhttp3.Headers headers;

    public Headers(okhttp3.Headers headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return headers.toString();
    }
}
