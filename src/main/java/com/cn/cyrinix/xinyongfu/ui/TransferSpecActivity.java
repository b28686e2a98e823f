/*
 * Shows one of two server HTML pages in a WebView, chosen by the "type" intent extra. "1" loads
 * the transfer specification page, and any other value, including a missing extra, loads the
 * transfer agreement page; the title is set to match. The "biaoId" extra is read in onCreate and
 * handed to page script through JsInterface, registered under the name "android".
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;

//转让说明书
public class TransferSpecActivity extends BaseActivity {

    private TextView tv_title;
    /**
     * Both stay null when the matching extra is absent.
     */
    private String biaoId,type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfer_spec);
        tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent() != null) {
            biaoId = getIntent().getStringExtra("biaoId");
            type = getIntent().getStringExtra("type");
        }
        WebView web = findViewById(R.id.webview);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);//关闭H5应用缓存
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Used to decode pages that declare no charset of their own.
        webSettings.setDefaultTextEncodingName("GBK");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient());
        web.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's default long-press
                // handling does not run.
                return true;
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Forces software rendering on API 19 and above.
            web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Comparing the literal first means a null type simply falls through to the agreement
        // page.
        if ("1".equals(type)) {
            tv_title.setText("转让说明书");
            web.loadUrl(UrlTestBean.TestUrl + "/html/financial/xyf_XYbook.html");
        } else {
            tv_title.setText("转让协议");
            web.loadUrl(UrlTestBean.TestUrl + "/html/financial/xyf_XYagrments.html");
        }

        web.addJavascriptInterface(new JsInterface(), "android");
    }
    public class JsInterface {
        @JavascriptInterface
        public String back() {
            return biaoId;
        }
    }
}
