package com.cn.cyrinix.xinyongfu.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备唯一标识, sent as the device ("machine") at login and registration.
 */
public class DeviceIDUtils {

    /**
     * The system's ANDROID_ID; where there is none, a random UUID made on first use and kept, so
     * the same install always reports the same id.
     */
    public static String deviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = sp.getString("uuid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("uuid", id).commit();
        }
        return id;
    }
}
