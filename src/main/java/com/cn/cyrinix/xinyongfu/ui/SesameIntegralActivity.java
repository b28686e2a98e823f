/*
 * Fetches a URL for the current user from the server and shows it in an in-app WebView. onCreate
 * binds the views, sends the request, selects software rendering on API 19 and above, then applies
 * WebView settings and clients in initListener. A 200 reply with a non-empty url loads that page,
 * and any other code shows a toast. The back key first steps back through the WebView history and
 * leaves the activity only when there is none left, while the header back button always finishes.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.AlizhiMaUrlBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * 芝麻信用认证
 */
public class SesameIntegralActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout ivBackParticulars;
    WebView webview;
    private String authInfoUrl;
    private String idcard;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_sesame);
        ButterKnife.bind(this);
        GetUrl();
        // Software layer rendering is chosen from API level 19 up; initListener makes the same
        // call again.
        if (Build.VERSION.SDK_INT >= 19) {
            webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE,null);
        }
        initListener();
    }

    private void initListener() {
        ivBackParticulars.setOnClickListener(this);
        WebSettings webSettings=webview.getSettings();
        // Enables JavaScript for pages loaded here and allows access to content URLs.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        // The app cache is off, and the built-in zoom controls are disabled on the next line.
        webSettings.setAppCacheEnabled(false);
        webSettings.setBuiltInZoomControls(false);
        // A wide viewport with overview mode lays the page out at its declared width, then scales
        // it down to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // GBK applies only when a page does not declare its own text encoding.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // A plain WebChromeClient is installed so browser events such as JavaScript alerts get the
        // default handling.
        webview.setWebChromeClient(new WebChromeClient());
        if(Build.VERSION.SDK_INT >= 19) {
            webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        webview.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onPageFinished(WebView view, String url) {
                                         super.onPageFinished(view, url);
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {  //点击网页中的链接时调用
                                         // Returning false lets links load inside this WebView
                                         // instead of handing them to another app.
                                         return false;
                                     }


                                 }

        );




    }

    /**
     * 芝麻积分
     */

    private void GetUrl() {
        TreeMap<String,String> map=new TreeMap<>();
        map.put("userid",MyApplication.getUserId_2());
        map.put("tx",MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl+"/home/increaseMoney/alizhiMaUrl.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int id, Response response) {
                // A non-200 reply shows a busy-network toast.
                if (response.code()==200){
                    AlizhiMaUrlBean sesameBean=new Gson().fromJson(string,AlizhiMaUrlBean.class);
                    // TextUtils.isEmpty treats a null url and an empty one the same, so such a
                    // reply leaves the WebView blank with no message.
                    if (!TextUtils.isEmpty(sesameBean.getUrl())){
                        String url=sesameBean.getUrl();
                        webview.loadUrl(url);
                    }

                }else {
                    ToastUtils.showShortToastForCenter(SesameIntegralActivity.this,"网络繁忙，请稍后重试");
                }
            }
        });

    }




    @Override
    public void onClick(View v) {
        // Only the header back id is handled, and it closes the activity whatever the WebView
        // history holds.
        switch (v.getId()) {
            case R.id.iv_back_particulars:             //返回
                finish();
                break;
        }
    }

    /**
     * 设置返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history, and returning true consumes the key; once the
        // history is empty, the default handling closes the activity.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
