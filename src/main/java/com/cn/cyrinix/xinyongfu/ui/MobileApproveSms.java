/*
 * Runs the carrier authentication page in a WebView and reports its result. onCreate starts
 * getMyInfos, configures the WebView and installs a client that watches for the callback URL. When
 * the profile has both name and idcard, that page is loaded with them and a callback address.
 * Navigation to the callback host is intercepted, and its task_id is posted with UpTaskId; success
 * marks the mobile status as 2 and closes the screen. The close control and the back key share one
 * rule: the first press shows a warning whose button sets isUp, and a later press finishes.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserInfosBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

public class MobileApproveSms extends BaseActivity {

    WebView mobileWebview;
    RelativeLayout ivClose;
    /**
     * Holds the task_id read from the most recent callback URL.
     */
    private String substring;
    /**
     * Stays false until the warning dialog's button sets it. Until then, closing or pressing back
     * shows the warning instead of finishing.
     */
    private boolean isUp = false;
    private String name;
    private String idcard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_mobile_code);
        ButterKnife.bind(this);
        // The request is only started here. The page itself loads later, from its success
        // callback.
        getMyInfos();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mobileWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        mobileWebview.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = mobileWebview.getSettings();
        settings.setAllowContentAccess(true);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // GBK is used to decode pages that declare no encoding.
        settings.setDefaultTextEncodingName("GBK");
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mobileWebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mobileWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 认证完成后回调地址中携带 task_id
                if (isApproveCallback(url)) {
                    // Reads the task_id query parameter. For example "...?task_id=abc" gives
                    // "abc".
                    substring = Uri.parse(url).getQueryParameter("task_id");
                    // A callback without task_id is still intercepted, but nothing is uploaded and
                    // the screen stays open.
                    if (!TextUtils.isEmpty(substring)) {
                        UpTaskId(substring);
                    }
                    // Returning true stops the WebView from loading the callback address.
                    // Returning false lets it load every other URL itself.
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the dialog's button sets isUp, so a later tap finishes the activity.
                if (!isUp) {
                    DialogUtils.dialogSuccessOne(MobileApproveSms.this, "请点击下一步继续完成认证,\n继续返回将认证失败", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            isUp = true;
                        }
                    });
                } else {
                    finish();
                }

            }
        });
    }

    private boolean isApproveCallback(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && "www.approve-callback.example".equalsIgnoreCase(host)
                && uri.getUserInfo() == null;
    }

    /**
     * Sends userid, mobile and the task id to the server. On success it sets the mobile status to
     * 2 and closes the screen.
     */
    private void UpTaskId(String substring) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("mobile", MyApplication.getMobile());
        map.put("taskid", substring);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/increaseMoney/getYysInfo.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, Response response) {
                MyApplication.setIsMobile(2);
                finish();

            }
        });
    }

    /**
     * Parses only an HTTP 200 body. The authentication page is loaded only when both name and
     * idcard are non-empty; otherwise the WebView stays empty.
     */
    private void getMyInfos() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/myhome/getMyInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, Response response) {
                int code = response.code();
                if (code == 200) {
                    Gson gson = new Gson();
                    UserInfosBean userInfos = gson.fromJson(json, UserInfosBean.class);
                    name = userInfos.getName();
                    idcard = userInfos.getIdcard();
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idcard)) {
                        mobileWebview.loadUrl("https://open.shujumohe.com/box/yys?box_token=YOUR_BOX_TOKEN&real_name=" + name + "&identity_code=" + idcard + "&cb=http://www.approve-callback.example");

                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //如果按下的是回退键且历史记录里确实还有页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mobileWebview.canGoBack()) {
            mobileWebview.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isUp) {
                DialogUtils.dialogSuccessOne(MobileApproveSms.this, "请点击下一步继续完成认证,\n继续返回将认证失败", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                        dialog.dismiss();
                        isUp = true;
                    }
                });
            } else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }

}
