// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: the cache mode the app sets (no response cache).
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
