// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: request parameters, text and files, in order.
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /** A key set again replaces its earlier value. */
    public void put(String key, String value) {
        urlParamsMap.put(key, value == null ? "" : value);
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    public void put(HttpParams params) {
        urlParamsMap.putAll(params.urlParamsMap);
        fileParamsMap.putAll(params.fileParamsMap);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, String> e : urlParamsMap.entrySet()) sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        for (java.util.Map.Entry<String, File> e : fileParamsMap.entrySet()) sb.append('&').append(e.getKey()).append('=').append(e.getValue());
        return sb.length() == 0 ? "" : sb.substring(1);
    }
}
