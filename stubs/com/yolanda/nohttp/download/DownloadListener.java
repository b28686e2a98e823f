// Stand-in for NoHttp 1.0.x (com.yolanda.nohttp), not served by any registry: a download's listener, called on the main thread.
package com.yolanda.nohttp.download;

import com.yolanda.nohttp.Headers;

public interface DownloadListener {
    /** isResume: the server sent the rest of a partial file of rangeSize bytes; allCount is the full size, 0 if unknown. */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount);

    /** progress in percent. */
    void onProgress(int what, int progress, long fileCount);

    void onFinish(int what, String filePath);

    void onDownloadError(int what, Exception exception);

    void onCancel(int what);
}
