/*
 * Displays the page at TestUrl plus /html/protocol/xyf_XYService.html in a zoomable WebView, with
 * a back button that closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;

public class ServiceAgreement extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serviceagreement);
        BaseActivity.getInstance().addActivity(this);

        WebView webview = (WebView) findViewById(R.id.webview);//加载网页
        WebSettings ws = webview.getSettings();
        //设置支持与WEB相关的界面交互
        ws.setSupportZoom(true);  //设置网页支持缩放
        //设置字体大小
        ws.setDefaultFontSize(50);
        // Returning true consumes every long press, which stops the WebView's default long-press
        // handling such as text selection.
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            //设置网页为空的长点击
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webview.loadUrl(UrlTestBean.TestUrl+"/html/protocol/xyf_XYService.html");
        RelativeLayout iv_back = (RelativeLayout) findViewById(R.id.iv_back_particulars);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
