// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a GET whose params go in the query string.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        return requestBuilder().url(urlBuilder.build()).get().build();
    }
}
