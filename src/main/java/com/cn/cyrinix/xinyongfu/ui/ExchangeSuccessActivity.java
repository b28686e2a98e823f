/*
 * Shows the exchange-success layout and registers the activity with BaseActivity's shared
 * instance; it has no interactive logic.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

/**
 * <p>Title:兑换成功</p>
 */

public class ExchangeSuccessActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_success);
		BaseActivity.getInstance().addActivity(this);
	}

}
