/*
 * Shows activity_return_money with two exits, to MainActivity or AllPlanActivity. Every exit,
 * including the back key, starts its target and then finishes this screen, so this screen does not
 * stay in the back stack.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class ReturnMoneyActivity extends BaseActivity implements View.OnClickListener {

    private TextView return_tv_returnHome;
    private TextView aging_tv_checkAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_money);
        BaseActivity.getInstance().addActivity(this);
        //组件初始化
        return_tv_returnHome = (TextView) findViewById(R.id.return_tv_returnHome);
        aging_tv_checkAccount = (TextView) findViewById(R.id.aging_tv_checkAccount);
        // 事件监听
        return_tv_returnHome.setOnClickListener(this);
        aging_tv_checkAccount.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_tv_returnHome://返回首页
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.aging_tv_checkAccount://查看详情
                startActivity(new Intent(this, AllPlanActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and is consumed by returning true, so the screen below is not
        // shown; other keys get the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
