/*
 * Sends a score taken from the launching intent to the server and, on success, confirms it in a
 * dialog before closing. onCreate reads the zmScore extra and sends the request only when that
 * extra is non-empty. The dialog's button dismisses the dialog and finishes the activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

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

/**
 * 芝麻积分认证
 */
public class SesaSucessActivity extends BaseActivity {
    WebView webview;
    private String zmScore;   //支付宝分数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sesasucess);
        ButterKnife.bind(this);
        // Without the extra, zmScore stays null; isEmpty treats null as empty, so no request is
        // sent and the screen only shows its layout.
        if (getIntent()!=null){
            zmScore = getIntent().getStringExtra("zmScore");
        }
        if (!TextUtils.isEmpty(zmScore)){
            upZmScore(zmScore);
        }

    }

    /**
     * 传递支付宝积分
     */
    private void upZmScore(final String zmScore) {
        // The TreeMap orders parameters by key, so they go out as aliscore, tx, userid whatever
        // order they are put in.
        TreeMap<String,String> map=new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        map.put("aliscore",zmScore);
        // zmScore is final so the callback can quote it in the success message.
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl+"/home/increaseMoney/bqsCreditScore.do",this,  map, new RequestResultListener() {
            @Override
            public void onSuccess(String string, int id, Response response) {
                // Only a 200 reply shows the dialog; any other status leaves the activity open
                // with no message.
                if (response.code() == 200) {
                    DialogUtils.dialogSuccessOne(SesaSucessActivity.this, "芝麻积分认证成功:" + zmScore, "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            SesaSucessActivity.this.finish();

                        }
                    });

                }
            }
        });

    }
}
