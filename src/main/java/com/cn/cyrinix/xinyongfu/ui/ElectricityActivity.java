/*
 * Electricity-bill form with a family selector row, address and bill fields, an agreement checkbox
 * and row, and a submit button. Five views share the activity as their click listener, but onClick
 * acts only on the back icon, which finishes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class ElectricityActivity extends BaseActivity implements View.OnClickListener{

	private ImageView iv_back;
	private RelativeLayout electricity_rl_family;
	private TextView electricity_tv_family;
	private EditText electricity_et_address;
	private EditText electricity_et_bill;
	private CheckBox electricity_checkBox;
	private RelativeLayout electricity_rl_agreement;
	private Button electricity_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electricity);
		
		BaseActivity.getInstance().addActivity(this);
		
		iv_back = (ImageView) findViewById(R.id.iv_back);
		electricity_rl_family = (RelativeLayout) findViewById(R.id.electricity_rl_family);
		electricity_tv_family = (TextView) findViewById(R.id.electricity_tv_family);
		electricity_et_address = (EditText) findViewById(R.id.electricity_et_address);
		electricity_et_bill = (EditText) findViewById(R.id.electricity_et_bill);
		electricity_checkBox = (CheckBox) findViewById(R.id.electricity_checkBox);
		electricity_rl_agreement = (RelativeLayout) findViewById(R.id.electricity_rl_agreement);
		electricity_btn = (Button) findViewById(R.id.electricity_btn);
		
		iv_back.setOnClickListener(this);
		electricity_rl_family.setOnClickListener(this);
		electricity_checkBox.setOnClickListener(this);
		electricity_rl_agreement.setOnClickListener(this);
		electricity_btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Cases compare the clicked view's id, so each newly handled view needs its own case with
		// its layout id.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		// Clicks from the family row, checkbox, agreement row and submit button all land here and
		// do nothing. The checkbox still toggles its own checked state, since a CompoundButton
		// toggles before it calls its click listener.
		default:
			break;
		}
	}
}
