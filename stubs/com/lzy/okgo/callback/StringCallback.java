// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a request's callback, handed the response body as text, called on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    /** response is the server's reply when it answered with a non-2xx status, else null. */
    public void onError(Call call, Response response, Exception e) {
    }
}
