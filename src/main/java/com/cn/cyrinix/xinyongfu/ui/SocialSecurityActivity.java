/*
 * Shows a social-security authorization page in a WebView behind a loading dialog, and watches its
 * navigations for a callback URL. When that URL carries a task_id, UpTaskId sends it with the user
 * id to the backend, and a 200 reply records the step and closes the screen. The close button and
 * the back key share the isUp flag: the first press only shows a warning dialog, and once that is
 * confirmed the next press finishes the activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;

import java.util.TreeMap;

import okhttp3.Response;

public class SocialSecurityActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.ivClose)
    RelativeLayout ivClose;


    /**
     * False until the user confirms the leave warning; it decides whether close or back shows the
     * warning or finishes.
     */
    private boolean isUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loading dialog opened here is dismissed in onPageFinished.
        DialogUtils.showDialogForLoading(this, "请稍后");
        setContentView(R.layout.security);
        ButterKnife.bind(this);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The cb parameter of this URL is the prefix that shouldOverrideUrlLoading intercepts
        // below.
        webView.loadUrl("https://open.shujumohe.com/box/she_bao?box_token=YOUR_BOX_TOKEN&cb=http://callback.example");
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://callback.example")) {
                    // Reads the task_id query parameter. For example, "...?task_id=abc" yields
                    // "abc". When "task_id" is absent the result is empty and nothing is uploaded.
                    String substring = Uri.parse(url).getQueryParameter("task_id");
                    if (!TextUtils.isEmpty(substring)) {
                        UpTaskId(substring);

                    }
                    // Returning true keeps the WebView from loading the callback URL itself,
                    // whether or not a task id was found.
                    return true;
                } else {
                    return false;
                }


            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, including the first, which closes the loading
                // dialog shown in onCreate.
                DialogUtils.stopDialogShow(SocialSecurityActivity.this);
                super.onPageFinished(view, url);

            }


        });
        // Replaces the listener set earlier, so a tap now follows the same warning-then-finish
        // rule as the back key.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUp) {
                    DialogUtils.dialogSuccessOne(SocialSecurityActivity.this, "请点击下一步继续完成认证,\n继续返回将认证失败", "确定", new DialogButtonListener() {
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


    /**
     * Sends a PUT with the user id and task id; the TreeMap keeps the parameters sorted by key.
     * Only an HTTP 200 in onSuccess stores 2 through setChsi and closes the screen; any other code
     * leaves the page open.
     */
    private void UpTaskId(String substring) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("taskid", substring);
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl+"/home/increaseMoney/getXxwInfo.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int Success, Response response) {
                if (response.code() == 200) {
                    MyApplication.setChsi(2);
                    finish();
                }


            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键：首次按下先弹出提示，确认后再次返回才退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first back press with isUp false shows the dialog; after its button is
            // tapped isUp is true, and the next back press finishes.
            if (!isUp) {
                DialogUtils.dialogSuccessOne(SocialSecurityActivity.this, "请点击下一步继续完成认证,\n继续返回将认证失败", "确定", new DialogButtonListener() {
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
        }
        // Other keys return false without calling super, so this method reports them as not
        // handled.
        return false;
    }

}
