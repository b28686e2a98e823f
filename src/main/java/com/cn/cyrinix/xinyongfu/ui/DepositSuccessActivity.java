/*
 * Shows the deposit-success layout, looks up the check_rl_bill row and registers the activity with
 * BaseActivity's shared instance; no listener is attached to that row.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.R;

/**
 * <p>Title:充值成功</p>
 */

public class DepositSuccessActivity extends BaseActivity{

	private RelativeLayout check_rl_bill;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deposit_success);

		check_rl_bill = (RelativeLayout) findViewById(R.id.check_rl_bill);

		BaseActivity.getInstance().addActivity(this);

	}
}
