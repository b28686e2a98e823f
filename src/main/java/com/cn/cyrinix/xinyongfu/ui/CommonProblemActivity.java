/*
 * Shows the common-questions page in a WebView with zoom support, a default font size of 50 and,
 * on KitKat and later, a software layer. The back view finishes the activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;

/**
 * @FileName:com.cn.cyrinix.xinyongfu.ui.CommonProblemActivity.java
 * @function:常见问题
 */
public class CommonProblemActivity extends BaseActivity {

    private ImageView iv_back_particulars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonproblem);

        iv_back_particulars = (ImageView) findViewById(R.id.iv_back_particulars);

        WebView webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        //支持缩放
        settings.setSupportZoom(true);

        //设置显示字体大小
        settings.setDefaultFontSize(50);
        //使用软件绘制
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The page address is TestUrl from UrlTestBean plus a fixed path, so changing that base
        // URL changes which server supplies the page.
        webview.loadUrl(UrlTestBean.TestUrl + "/html/protocol/xyf_XYquestions.html");
        iv_back_particulars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

}
