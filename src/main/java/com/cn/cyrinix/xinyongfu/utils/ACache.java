package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small app-wide key/value cache of strings (location, pay order numbers, user flags), kept on disk
 * so it outlives the process.
 */
public class ACache {

    private final SharedPreferences sp;

    private ACache(Context context) {
        sp = context.getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    /**
     * Every context reads and writes the same store; Android keeps one copy of it per process.
     */
    public static ACache get(Context context) {
        return new ACache(context);
    }

    /**
     * A null value removes the key.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    /**
     * null when the key was never put or has been removed.
     */
    public String getAsString(String key) {
        return sp.getString(key, null);
    }

    public boolean remove(String key) {
        boolean had = sp.contains(key);
        sp.edit().remove(key).apply();
        return had;
    }
}
