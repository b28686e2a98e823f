package com.cn.cyrinix.xinyongfu.bean;

import android.content.Context;
import android.content.Intent;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.ui.LogActivity;
import com.cn.cyrinix.xinyongfu.utils.ACache;

/**
 * 退出登录: clears what the login stored and opens the login screen in a fresh task.
 */
public class UserExit {

    /**
     * The token, user id and mobile files written by LogActivity are emptied, and is_log "is"
     * becomes 2 (未登录), so the next launch routes as a tourist. The login screen replaces the whole
     * task, so Back cannot return to a signed-in page; its tourist button leads on as a guest.
     */
    public static void exit(Context context) {
        for (String name : new String[]{"tx", "userid", "mobile"}) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
        }
        context.getSharedPreferences("is_log", Context.MODE_PRIVATE).edit().putInt("is", 2).commit();
        context.getSharedPreferences("ID", Context.MODE_PRIVATE).edit().putBoolean("isLogShop", false).commit();
        ACache cache = ACache.get(context);
        cache.remove("userMobile");
        cache.remove("usid");
        cache.remove("isThirdAva");
        // Empty rather than null: BaseActivity reloads an empty tx / user id from the cleared files.
        MyApplication.setTx("");
        MyApplication.setUserId("");
        MyApplication.setMobile(null);
        if (MyApplication.getInstance() != null) {
            MyApplication.getInstance().setTourist(true);
        }
        Intent intent = new Intent(context, LogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
