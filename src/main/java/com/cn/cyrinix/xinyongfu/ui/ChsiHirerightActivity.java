/*
 * Runs a verification page in a WebView and hands the task id it produces back to the server. When
 * the page redirects to the callback address, the WebViewClient reads the task_id query parameter
 * and passes it to UpTaskId, which sends it with the user id in a PUT request. On an HTTP 200
 * reply the activity stores status value 2 through MyApplication.setChsi and closes. The close
 * button and the back key share the isUp flag, so the first press shows a warning dialog and the
 * activity only exits on a press made after that dialog's button was tapped.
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

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;

import java.util.TreeMap;

import okhttp3.Response;

public class ChsiHirerightActivity extends BaseActivity {

    /**
     * Starts false and becomes true only when the warning dialog's button is tapped; while false,
     * leaving through close or back is replaced by the dialog.
     */
    private boolean isUp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chsi_hire);
        // Stays visible until onPageFinished stops it.
        DialogUtils.showDialogForLoading(this,"请稍后");
        RelativeLayout ivClose = (RelativeLayout) findViewById(R.id.ivClose);
        WebView webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webview.loadUrl("https://open.shujumohe.com/box/chsi?box_token=BOX_TOKEN_PLACEHOLDER&cb=http://callback.example");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL with the callback prefix is intercepted and returns true, so the WebView
                // never loads it, whether or not a task id was found; other URLs return false and
                // load normally.
                if (url.startsWith("http://callback.example")) {
                    // Reads the task_id query parameter, so "...?task_id=abc" gives "abc".
                    String substring = Uri.parse(url).getQueryParameter("task_id");
                    // getQueryParameter returns null when task_id is absent, and isEmpty covers
                    // both null and "", so no request is sent and the page stays open.
                    if(!TextUtils.isEmpty(substring)) {
                        UpTaskId(substring);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Called after each finished page, so the loading dialog from onCreate closes once
                // the first page has loaded.
                DialogUtils.stopDialogShow(ChsiHirerightActivity.this);
                super.onPageFinished(view, url);
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUp) {
                    DialogUtils.dialogSuccessOne(ChsiHirerightActivity.this, "请点击下一步继续完成认证,\n继续返回将认证失败", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            isUp =true;
                        }
                    });
                }else {
                    finish();
                }
            }
        });
    }

    /**
     * The TreeMap keeps its keys sorted, so the parameters go out as taskid then userid. Only a
     * success callback carrying code 200 changes anything; any other code leaves the activity
     * open.
     */
    private void UpTaskId(String substring) {
        TreeMap tree =new TreeMap<>();
        tree.put("userid", MyApplication.getUserId_2());
        tree.put("taskid",substring);
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/home/increaseMoney/getXxwInfo.do", ChsiHirerightActivity.this, tree, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int Id, Response response) {
                if (response.code() == 200) {
                    MyApplication.setChsi(2);
                    finish();
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed; other keys return false without calling super, so the
        // default key handling is skipped for them.
        if (keyCode == KeyEvent.KEYCODE_BACK ){
            if (!isUp) {
                DialogUtils.dialogSuccessOne(this, "请点击下一步继续完成认证,\n继续返回将认证失败", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                            dialog.dismiss();
                        isUp =true;
                    }
                });
            }else {
                finish();
            }
            return true;
        } else {
            return false;
        }
    }
}
