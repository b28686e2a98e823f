/*
 * Static screen whose only behaviour is closing itself when the back image is tapped.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;

public class MonActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mon);

        BaseActivity.getInstance().addActivity(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v ) {
        // Closes on any click, as iv_back is the only view given this listener.
        finish();
    }
}
