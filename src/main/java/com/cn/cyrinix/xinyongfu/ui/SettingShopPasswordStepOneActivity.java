/*
 * First step of setting the merchant payment password. Once the PwdEditText is filled, the entry
 * goes to SettingShopPasswordStepTwoActivity in the "password" extra. A RESULT_OK from that screen
 * is passed on to this screen's caller as result code 112.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;

public class SettingShopPasswordStepOneActivity extends BaseActivity {

	private String yinshengbao;

	private final int CODE = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_shoppassword_step_one);
		initActionBar(-1, "请先设置商户支付密码", -1);

		PwdEditText pwdEditText = (PwdEditText) findViewById(R.id.pwdEditText);
		pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
			@Override
			public void onInputFinish(String str) {
				Intent intent=new Intent(SettingShopPasswordStepOneActivity.this,SettingShopPasswordStepTwoActivity.class);
				intent.putExtra("password",str);
				startActivityForResult(intent,CODE);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK) {
			switch (requestCode) {
				case CODE:
					// Passes the returned Intent through unchanged under result code 112 before
					// closing; any other result leaves this screen open.
					setResult(112,data);
					finish();
					break;
			}
		}
	}

}
