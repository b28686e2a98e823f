/*
 * Callback receiving the body text, an int status code and the OkHttp Response.
 */
package com.cn.cyrinix.xinyongfu.listener;

import okhttp3.Response;

/**
 * 网络请求成功的回调：返回内容、HTTP 状态码和原始响应
 */
public interface RequestResultListener {
    void onSuccess(String result, int code, Response response);
}
