/*
 * Shows the static approval layout and registers the activity with the BaseActivity instance; it
 * has no other logic.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

/**
 * 审核通过
 */
public class BusinessCheckPassActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_check_pass);
        BaseActivity.getInstance().addActivity(this);

    }
}
