/*
 * Shows the payment screen, registers itself with BaseActivity's activity list, and opens
 * MainActivity when the return-home text is tapped; that tap does not call finish on this screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class PayMoneyActivity extends BaseActivity implements View.OnClickListener {
    private TextView pay_tv_returnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_money);
        BaseActivity.getInstance().addActivity(this);
        pay_tv_returnHome = (TextView) findViewById(R.id.pay_tv_returnHome);
        pay_tv_returnHome.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(PayMoneyActivity.this, MainActivity.class);
        startActivity(intent);
    }
}
