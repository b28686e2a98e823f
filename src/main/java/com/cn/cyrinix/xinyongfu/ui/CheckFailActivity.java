/*
 * Shows why an account check failed and lets the user restart the check. The reason arrives as the
 * "failed_info" intent extra. Restarting rewrites three flags in the "ID" preferences and opens
 * PortraitActivity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class CheckFailActivity extends BaseActivity implements View.OnClickListener {

    private Button check_rl_reason;
    private TextView tv_failed_info;
    private Button btn_recheck;
    private SharedPreferences UserSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_fail);
        BaseActivity.getInstance().addActivity(this);
        check_rl_reason = (Button) findViewById(R.id.check_rl_reason);
        tv_failed_info = (TextView) findViewById(R.id.tv_failed_info);
        btn_recheck = (Button) findViewById(R.id.btn_recheck);
        // The same "ID" preferences file whose isRenZheng, anewAudit and Examine flags
        // CheckPassActivity also writes.
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);

        check_rl_reason.setOnClickListener(this);
        btn_recheck.setOnClickListener(this);

        // If the extra is absent, getStringExtra returns null and Java string concatenation
        // displays the text "null" after the label.
        if (getIntent() != null) {
            String failed_info = getIntent().getStringExtra("failed_info");
            tv_failed_info.setText("失败原因：" + failed_info);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_rl_reason:
                finish();
                break;
            // Restarting sets isRenZheng false, anewAudit true and Examine false. Each flag goes
            // through its own commit(), which writes synchronously, so all three are stored before
            // PortraitActivity starts and this screen finishes.
            case R.id.btn_recheck:
                 /*设置为可以重新审核*/
                UserSp.edit().putBoolean("isRenZheng", false).commit();
                UserSp.edit().putBoolean("anewAudit", true).commit();
                UserSp.edit().putBoolean("Examine", false).commit();
                Intent intent = new Intent(CheckFailActivity.this, PortraitActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes only this screen and returns true, so the event is consumed here.
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
