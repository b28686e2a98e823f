/*
 * Asks the server whether the current user has passed real-name verification and reports 1 or 0 to
 * a listener. approve builds a UserBean with the user id and posts it as JSON wParam, along with
 * the action code and an upper-case MD5 sign. The reply is parsed in onSucceed.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.UserIdentification;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * 查询实名认证状态 through the legacy wAction UserIdentification (408).
 */
public class ApproveUtil {

    public interface ApproveListener {
        /**
         * 1 = 已实名 (the reply carries the user's name and id card), 0 = not yet.
         */
        void state(int state);
    }

    /**
     * The listener is called once, on success only; a failed request leaves the caller's state as
     * it was.
     */
    public void approve(Context context, final ApproveListener listener) {
        UserBean ub = new UserBean();
        ub.setUserid(UserId.getUserId(context));
        String wParam = new Gson().toJson(ub);
        // The request is built with the application context, so the Context passed in must return
        // an Application from getApplicationContext for the cast to hold.
        Request<String> request = NetWorkUtils.GetInstance().PostString(UrlTestBean.TestUrl, (Application) context.getApplicationContext());
        request.add("wAction", WActionBean.UserIdentification);
        request.add("wParam", wParam);
        // The sign is the MD5 of the action code, the JSON, the literal "1" and WActionBean.Md5,
        // joined in that order and upper-cased. The same JSON string must go into both wParam and
        // the sign.
        request.add("wSign", Md5Utils.encode(WActionBean.UserIdentification + wParam + "1" + WActionBean.Md5).toUpperCase());
        NetWorkUtils.GetInstance().StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // State 1 needs processId "0" plus a non-empty name and id card. Any other reply,
                // including JSON that fails to parse and throws, reports 0.
                int state = 0;
                try {
                    UserIdentification bean = new Gson().fromJson(response.get(), UserIdentification.class);
                    if (bean != null && "0".equals(bean.getProcessId()) && bean.getUserinfo() != null
                            && !TextUtils.isEmpty(bean.getUserinfo().getName()) && !TextUtils.isEmpty(bean.getUserinfo().getIdcard())) {
                        state = 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.state(state);
            }

            @Override
            public void onStart(int what) {
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
