/*
 * Download callback using OkGo's request type and OkHttp's call and response types, across four
 * stages: before, progress, success with a File, and error.
 */
package com.cn.cyrinix.xinyongfu.listener;

import com.lzy.okgo.request.BaseRequest;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载安装包的监听
 */
public interface DownloadListener {
    void onBefore(BaseRequest<?> request);

    void onSuccess(File file, Call call, Response response);

    void onError(Call call, Response response, Exception e);

    void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed);
}
