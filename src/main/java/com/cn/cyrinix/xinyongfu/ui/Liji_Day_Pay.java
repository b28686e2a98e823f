/*
 * Sets the liji_day_pay layout as the screen's content and passes itself to
 * BaseActivity.getInstance().addActivity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

public class Liji_Day_Pay extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.liji_day_pay);
		BaseActivity.getInstance().addActivity(this);
	}

}
