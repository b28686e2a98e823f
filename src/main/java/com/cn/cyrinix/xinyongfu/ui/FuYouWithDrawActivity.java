/*
 * Shows the activity_fu_you_with_draw layout and adds the screen to BaseActivity's shared activity
 * list.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

public class FuYouWithDrawActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_you_with_draw);
        getInstance().addActivity(this);
    }
}
