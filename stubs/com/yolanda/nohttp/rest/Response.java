// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: a successful reply's result.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T result;

    Response(T result) {
        this.result = result;
    }

    public T get() {
        return result;
    }

    /** The result as text: for a string request, the body. */
    @Override
    public String toString() {
        return String.valueOf(result);
    }
}
