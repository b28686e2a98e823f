/*
 * Shows the revampshop layout and registers the screen with the shared BaseActivity instance;
 * initview adds no behavior.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

public class RevampShop extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.revampshop);
        BaseActivity.getInstance().addActivity(this);
        initview();
    }

    private void initview() {


    }
}
