/*
 * Binds its two views with ButterKnife and sends clicks on both to onClick. The activate button
 * closes the screen, while the back container goes through onBackPressed.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;

/*提交成功跳转界面*/
public class ApplyforSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    RelativeLayout iv_back;
    @BindView(R.id.bt_activate)
    Button bt_activate;
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applysuccess);
        ButterKnife.bind(this);
        bt_activate.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * Replaces the default back behaviour with DialogUtils.ShowBackError. super is not called, so
     * whether back closes the screen is left to ShowBackError.
     */
    @Override
    public void onBackPressed() {
        DialogUtils.ShowBackError(ApplyforSuccessActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_activate:
                finish();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
