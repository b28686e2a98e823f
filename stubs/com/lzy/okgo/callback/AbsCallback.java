// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a request's callback; all methods run on the main thread except convertSuccess.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Called before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns a 2xx response into the result; runs on the network thread. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is the server's reply when it answered with a non-2xx status, else null. */
    public void onError(Call call, Response response, Exception e) {
    }
}
