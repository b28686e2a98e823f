/*
 * Shows a screen whose next button opens SettingPasswordStepOneActivity, passes on the "from"
 * extra this screen was started with, and then closes itself. When that extra is "mine", the title
 * reads 实名认证 and the rlCircle row is hidden. Both the back key and the back arrow go to
 * onBackPressed, which hands off to DialogUtils.ShowBackError instead of finishing.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

public class VerificationBankActivity extends BaseActivity {

    /**
     * These package-private fields are written by VerificationBankActivity$$ViewBinder when
     * ButterKnife.bind runs, so they are null before that call.
     */
    Button btnNext;
    ImageView ivOverturn;
    TextView tv1;
    CircleImageView circle3;
    TextView tvLine2;
    CircleImageView circle1;
    TextView tvLine1;
    CircleImageView circle2;
    TextView tvTitleIden;
    RelativeLayout llTitle;
    LinearLayout rlCircle;

    /**
     * Stays null when the intent has no "from" extra, and is passed on unchanged either way.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_bank);
        BaseActivity.getInstance().addActivity(this);
        ButterKnife.bind(this);
        findViewById(R.id.iv_overturn).setRotation(160);

        if(getIntent()!=null){
            from = getIntent().getStringExtra("from");
        }
        if(!TextUtils.isEmpty(from)&&from.equals("mine")){
            tvTitleIden.setText("实名认证");
            rlCircle.setVisibility(View.GONE);
            tvTitleIden.setText("实名认证");
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VerificationBankActivity.this, SettingPasswordStepOneActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
                MobclickAgent.onEvent(VerificationBankActivity.this, "white_application");
                // The screen finishes after starting the next one, so going back from there does
                // not return here.
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        DialogUtils.ShowBackError(this);
    }
}
