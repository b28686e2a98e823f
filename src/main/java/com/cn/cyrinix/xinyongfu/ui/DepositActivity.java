/*
 * Shows the deposit layout and registers the activity with BaseActivity's shared instance; no
 * views are wired up.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

/**
 * <p>Title:充值</p>
 */

public class DepositActivity extends BaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit);
		BaseActivity.getInstance().addActivity(this);
	}
}
