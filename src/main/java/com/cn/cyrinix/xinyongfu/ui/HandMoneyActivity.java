/*
 * Shows the activity_hand_money layout and sends the user to MainActivity when hand_tv_returnHome
 * is tapped.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class HandMoneyActivity extends BaseActivity implements View.OnClickListener{
    private TextView hand_tv_returnHome;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_money);
        // Registers this screen through BaseActivity's shared instance before any view is set up.
        BaseActivity.getInstance().addActivity(this);
        hand_tv_returnHome =(TextView) findViewById(R.id.hand_tv_returnHome);
        hand_tv_returnHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only hand_tv_returnHome uses this listener, so every click opens MainActivity; this
        // screen is not finished here.
        startActivity(new Intent(this, MainActivity.class));
    }
}
