/*
 * Menu screen that leads either to changing the login password or to changing the pay password.
 * The pay-password entry is gated by a credit score: below 2, a real-name dialog is shown instead.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;

//修改密码界面信用福
public class ModifyPassword extends BaseActivity implements View.OnClickListener {
    private int creditScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        findViewById(R.id.ll_change_login_password).setOnClickListener(this);
        findViewById(R.id.ll_change_pay_password).setOnClickListener(this);
        findViewById(R.id.iv_back_particulars).setOnClickListener(this);

        if (getIntent() != null) {
            // Defaults to 0 when the extra is absent, and 0 blocks the pay-password entry.
            creditScore = getIntent().getIntExtra("creditScore", 0);//进来前的信用积分
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_login_password://修改登陆密码
                startActivityWithAnimation(new Intent(ModifyPassword.this, ModifyLoginPassword.class));
                break;
            case R.id.ll_change_pay_password://修改支付密码
                //判断信用福分是否可以修改支付密码
                if (creditScore >= 2) {//调用修改支付密码的界面
                    startActivityWithAnimation(new Intent(ModifyPassword.this, ModifyPayPassword.class));
                } else {
                    ShowDialogForRealName.show(ModifyPassword.this);
                }
                break;
            case R.id.iv_back_particulars://返回
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate and again on every return, so the application-wide score
        // replaces the intent value before any click and picks up later changes.
        creditScore = MyApplication.getCreditScore();
    }
}
