/*
 * Shows the instalment success layout and registers itself with the shared BaseActivity instance,
 * with no further logic.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

public class AgingSuccessActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aging_success);
        BaseActivity.getInstance().addActivity(this);
        
    }
}
