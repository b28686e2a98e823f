/*
 * Shows the risk reminder page in a WebView, loaded from the riskReminder.html path under
 * UrlTestBean.TestUrl, with a back arrow that finishes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;

/**
 * 风险提示: the risk reminder page of a wealth product.
 */
public class FengXian extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // It reuses the serviceagreement layout, which supplies both the webview and the
        // iv_back_particulars views used below.
        setContentView(R.layout.serviceagreement);
        WebView webview = findViewById(R.id.webview);
        webview.loadUrl(UrlTestBean.TestUrl + "/html/financials/riskReminder.html");
        findViewById(R.id.iv_back_particulars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
