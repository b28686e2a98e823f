// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a POST with its params as a form.
package com.lzy.okgo.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "POST";
    }
}
