package com.cn.cyrinix.xinyongfu.utils;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;

/**
 * 旧接口请求：wAction + wParam（参数bean的json）+ wSign，发往 UrlTestBean.TestUrl
 */
public class QueryInfo {

    public static void queryInfo(String wAction, Object bean, OnResponseListener listener) {
        queryInfo(0, wAction, bean, listener);
    }

    /**
     * what comes back in the listener's calls. wSign is the upper-case MD5 of
     * wAction + wParam + "1" + WActionBean.Md5, as the screens that build these requests by hand
     * sign them. A null listener sends the request and ignores the reply.
     */
    @SuppressWarnings("unchecked")
    public static void queryInfo(int what, String wAction, Object bean, OnResponseListener listener) {
        NetWorkUtils utils = NetWorkUtils.GetInstance();
        Request<String> request = utils.PostString(UrlTestBean.TestUrl, MyApplication.getInstance());
        String wParam = new Gson().toJson(bean);
        request.add("wAction", wAction);
        request.add("wParam", wParam);
        request.add("wSign", Md5Utils.encode(wAction + wParam + "1" + WActionBean.Md5).toUpperCase());
        utils.StartRequest(0, what, request, listener != null ? listener : utils.new MhttpLinstener());
    }
}
