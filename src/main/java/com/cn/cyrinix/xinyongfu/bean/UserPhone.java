/*
 * Returns the UserPhone value stored in the "ID" preferences, falling back to the "mobile"
 * preferences entry and then to a fixed default.
 */
package com.cn.cyrinix.xinyongfu.bean;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPhone {
    private static SharedPreferences UserSp;
    public static String getUserPhone(Context context){
        UserSp = context.getSharedPreferences("ID", context.MODE_PRIVATE);
        String userid = UserSp.getString("UserPhone",context.getSharedPreferences("mobile", context.MODE_PRIVATE).getString("mobile","00000000000"));
        return userid;
    }
}
