package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;

public class LookNegotiateActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private WebView wb_abolet;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_negotiate);
        iv_back = findViewById(R.id.iv_back);
        wb_abolet = findViewById(R.id.wb_abolet);
        // Passing true also deletes cached files on disk, so each open fetches the page again.
        wb_abolet.clearCache(true);
        wb_abolet.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels navigation to that provider, while every other URL goes
                // to the default handling and loads inside this WebView.
                if (request.getUrl().toString().startsWith("content://com.android.htmlfileprovider")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

        });
        wb_abolet.setLongClickable(false);
        // The listener consumes every long press, so no selection or context menu appears over the
        // page.
        wb_abolet.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        String loadType = this.getIntent().getStringExtra("loadType");
        TextView Exit = findViewById(R.id.mExit);
        // Only the privacy page for loadType "1" offers withdrawal, and every other type hides the
        // button.
        if (loadType.equals("1")) {
            Exit.setVisibility(View.VISIBLE);
        } else {
            Exit.setVisibility(View.GONE);
        }
        Exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens a two-button warning dialog: button1 only dismisses it, and button2
                // performs the withdrawal.
                DialogUtils.dialogWaringTwo(LookNegotiateActivity.this, "撤回同意协议将自动退出【信用付】APP，是否确定执行此操作？", "取消", "确认", new DialogButton2Listener() {
                    @Override
                    public void button1(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void button2(Dialog dialog) {
                        // apply() writes asynchronously, but the in-memory preferences are cleared
                        // at once, before finishAffinity runs.
                        SharedPreferences sp = getSharedPreferences("first", MODE_PRIVATE);
                        sp.edit().clear().apply();
                        SharedPreferences sp1 = getSharedPreferences("is_log", MODE_PRIVATE);
                        sp1.edit().clear().apply();
                        dialog.dismiss();
                        // Finishes this activity and all activities below it in the current task
                        // that share its affinity.
                        finishAffinity();
                    }
                });
            }
        });
        // For API 19 and above the page is drawn with software rendering instead of a hardware
        // layer.
        if (Build.VERSION.SDK_INT >= 19) {
            wb_abolet.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The mapping is "0" to index2, "1" to index3, "5" and "6" to index5 and index6, "11" to
        // "14" to personal1 to personal4, and anything else to index4.
        if (loadType.equals("0")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("信用付用户协议");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/index2.html");
        } else if (loadType.equals("1")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("信用付隐私协议");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/index3.html");
        } else if (loadType.equals("5")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("个人信息收集清单");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/index5.html");
        } else if (loadType.equals("6")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("第三方信息数据清单");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/index6.html");
        } else if (loadType.equals("11")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("基本信息");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/personal1.html");
        } else if (loadType.equals("12")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("使用过程中的信息");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/personal2.html");
        } else if (loadType.equals("13")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("位置信息");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/personal3.html");
        } else if (loadType.equals("14")) {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("设备信息");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/personal4.html");
        } else {
            TextView title_card = findViewById(R.id.title_card);
            title_card.setText("信用付用户注册协议");
            wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/index4.html");
        }
        iv_back.setOnClickListener(this);
    }

    /**
     * Applies the same layer setting as onCreate and then loads index.html in place of the current
     * page.
     */
    public void selectUrl() {
        if (Build.VERSION.SDK_INT >= 19) {
            wb_abolet.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        wb_abolet.loadUrl(UrlTestBean.H5BaseUrl+"/privacy/index.html");
    }

    @Override
    public void onClick(View v) {
        // Only iv_back is registered with this listener, because the withdraw button has its own
        // listener.
        this.finish();
    }
}
