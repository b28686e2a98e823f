// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a PUT with its params as a form.
package com.lzy.okgo.request;

public class PutRequest extends BaseBodyRequest<PutRequest> {

    public PutRequest(String url) {
        super(url);
    }

    @Override
    protected String method() {
        return "PUT";
    }
}
