/*
 * Shows the product description page from the backend in a WebView with zoom enabled and a large
 * default font, and closes on the back button.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;

public class SpecificationOfAnItem extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specificationofanitem);
        // Registers this screen with the shared BaseActivity instance returned by getInstance.
        BaseActivity.getInstance().addActivity(this);
        WebView webView=(WebView)findViewById(R.id.webview);
        WebSettings webSettings=webView.getSettings();
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setDefaultFontSize(50);
        webView.loadUrl(UrlTestBean.TestUrl+"/html/protocol/xyf_XYProduct.html");
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            // Returning true consumes every long press, so the WebView's own long-press handling,
            // such as text selection, does not start.
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        //返回键
        RelativeLayout back = (RelativeLayout) findViewById(R.id.iv_back_particulars);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
