/*
 * Shows a screen on which tapping phone_tv_returnHome starts MainActivity; on creation the
 * activity registers itself with BaseActivity's shared instance.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class PhonePayActivity extends BaseActivity implements View.OnClickListener {

    private TextView phone_tv_returnHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_pay);
        BaseActivity.getInstance().addActivity(this);

        phone_tv_returnHome = (TextView) findViewById(R.id.phone_tv_returnHome);
        phone_tv_returnHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click routed here starts MainActivity, and this activity is not finished.
        Intent intent=new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
