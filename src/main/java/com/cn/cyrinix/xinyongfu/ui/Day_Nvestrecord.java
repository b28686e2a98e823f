/*
 * Displays the day_nvestrecord layout and registers itself through BaseActivity, with no other
 * behaviour.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

public class Day_Nvestrecord extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_nvestrecord);
        BaseActivity.getInstance().addActivity(this);
    }
}
