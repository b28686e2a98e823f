/*
 * Shows the family choice layout and registers with BaseActivity's shared instance; the back icon
 * is the only view given a listener.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;

/**
 * <p>Title:家庭选择界面</p>
 */

public class FamilyChooseActivity extends BaseActivity implements View.OnClickListener{

	private ImageView iv_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_choose);
		BaseActivity.getInstance().addActivity(this);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		
		iv_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Finishes on any click without checking the id, so a newly registered view would also
		// close the screen.
		finish();
	}
}
