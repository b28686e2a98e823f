package com.cn.cyrinix.xinyongfu.bean;

import android.content.Context;

/**
 * Reads the signed-in user's ids from the preference files the login and shop screens write:
 * "userid" (LogActivity), "mobile" (LogActivity) and "ID" (shop id, name and id card).
 */
public class UserId {

    /**
     * "0" when nobody has logged in, the same fallback SplashActivity uses.
     */
    public static String getUserId(Context context) {
        return context.getSharedPreferences("userid", Context.MODE_PRIVATE).getString("userid", "0");
    }

    /**
     * The account number is the mobile the user logged in with; "" when none is stored.
     */
    public static String getUserNumber(Context context) {
        return context.getSharedPreferences("mobile", Context.MODE_PRIVATE).getString("mobile", "");
    }

    /**
     * The shop id ShopActivity stores under "shop"; "" when the user has no shop.
     */
    public static String getShopId(Context context) {
        return context.getSharedPreferences("ID", Context.MODE_PRIVATE).getString("shop", "");
    }

    public static String getUserName(Context context) {
        return context.getSharedPreferences("ID", Context.MODE_PRIVATE).getString("UserName", "");
    }

    public static String getUserIDCard(Context context) {
        return context.getSharedPreferences("ID", Context.MODE_PRIVATE).getString("UserIDCard", "");
    }
}
