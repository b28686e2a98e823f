// Stand-in for OkGo 2.x (com.lzy.okgo), not served by any registry: a cookie jar kept in SharedPreferences, so cookies outlive the process.
package com.lzy.okgo.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Needs OkGo.init to have run, for the application context. */
public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", 0);

    /** Stores each host's cookies as Set-Cookie strings, replacing those of the same name. */
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Set<String> texts = new HashSet<>();
        for (Cookie old : stored(url)) {
            boolean replaced = false;
            for (Cookie cookie : cookies) replaced |= cookie.name().equals(old.name());
            if (!replaced) texts.add(old.toString());
        }
        for (Cookie cookie : cookies) texts.add(cookie.toString());
        prefs.edit().putStringSet(url.host(), texts).apply();
    }

    /** The host's stored cookies that match the url. */
    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Cookie cookie : stored(url)) {
            if (cookie.matches(url)) cookies.add(cookie);
        }
        return cookies;
    }

    /** The host's stored cookies that have not expired. */
    private List<Cookie> stored(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String text : prefs.getStringSet(url.host(), new HashSet<>())) {
            Cookie cookie = Cookie.parse(url, text);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) cookies.add(cookie);
        }
        return cookies;
    }
}
