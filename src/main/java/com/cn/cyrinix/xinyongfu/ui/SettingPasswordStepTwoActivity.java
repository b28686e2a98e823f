/*
 * Second step of setting a payment password: the user re-enters the password, and it is uploaded
 * only if it equals the "password" extra from the previous step. On a successful reply the screen
 * may continue to CertificationActivity, then returns RESULT_OK to its caller and closes. The
 * "yinshengbao" extra decides whether certification is opened, and "key" is forwarded to it.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserInformationBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.YesOrNoBean;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

public class SettingPasswordStepTwoActivity extends BaseActivity {
	private String key;
	private String yinshengbao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_password_step_two);
		if(getIntent()!=null) {
			yinshengbao = getIntent().getStringExtra("yinshengbao");
			key = getIntent().getStringExtra("key");
		}
		initActionBar(-1, "再次输入支付密码", -1);
		final String password_first=getIntent().getStringExtra("password");
		//准备下一完成按钮
		final Button btn_next = (Button) findViewById(R.id.btn_next);
		final Button btn_previous = (Button) findViewById(R.id.btn_previous);
		btn_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PwdEditText pwdEditText = (PwdEditText) findViewById(R.id.pwdEditText);
				// Compares the whole text of the field with the first entry; e.g. "123456" against
				// "123457" vibrates for 100 ms, highlights the previous button and shows a
				// mismatch toast.
				if (password_first.equals(pwdEditText.getText().toString())) {
					uploadingPayPassword(pwdEditText.getText().toString());
				} else {
					Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
					vibrator.vibrate(100);
					btn_previous.setBackgroundResource(R.drawable.shape_btn_press_bind);
					Toast.makeText(SettingPasswordStepTwoActivity.this, "两次输入的支付密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
				}
			}
		});
		PwdEditText pwdEditText = (PwdEditText) findViewById(R.id.pwdEditText);
		pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
			@Override
			public void onInputFinish(String str) {
				// Only changes the next button's background when input completes; the comparison
				// happens on click.
				btn_next.setBackgroundResource(R.drawable.shape_btn_press_bind);
			}
		});
		//上一步渐变动画
		AlphaAnimation alphaAnimation1 = new AlphaAnimation(0, 1);
		// The previous button fades from transparent to opaque over 4000 ms after a 1000 ms
		// offset, and setFillAfter keeps it opaque once done.
		alphaAnimation1.setDuration(4000);//设置动画持续时间
		alphaAnimation1.setFillAfter(true);
		alphaAnimation1.setStartOffset(1000);
		btn_previous.setAnimation(alphaAnimation1);
		findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void uploadingPayPassword(final String str){
		YesOrNoBean yesOrNo = new YesOrNoBean();
		// The phone number stored under "UserPhone" in the "ID" preferences, or "" if absent, is
		// used as both mobile and username.
		String phone1=getSharedPreferences("ID", MODE_PRIVATE).getString("UserPhone", "");
		yesOrNo.setMobile(phone1);
		yesOrNo.setusername(phone1);
		yesOrNo.setzfpassword(str);
		QueryInfo.queryInfo(WActionBean.forgetpwd,  yesOrNo, new OnResponseListener() {
			@Override
			public void onStart(int requestCode) {}
			@Override
			public void onSucceed(int requestCode, Response response) {
				UserInformationBean result = new Gson().fromJson(response.get().toString(), UserInformationBean.class);
				// A null parse result or any processId other than "0" counts as failure: a toast
				// is shown and the screen stays open.
				if (result == null || !"0".equals(result.getprocessId())) {
					Toast.makeText(SettingPasswordStepTwoActivity.this, "支付密码设置失败", Toast.LENGTH_SHORT).show();
					return;
				}
				Toast.makeText(SettingPasswordStepTwoActivity.this, "支付密码设置成功,请牢记", Toast.LENGTH_SHORT).show();
				// Without the "yinshengbao" extra, CertificationActivity is opened with the
				// forwarded "key". RESULT_OK is set and the screen closes in either case.
				if(yinshengbao==null) {
					Intent intent = new Intent(SettingPasswordStepTwoActivity.this, CertificationActivity.class);
					intent.putExtra("key", key);
					startActivity(intent);
				}
				setResult(RESULT_OK);
				finish();
			}

			// A failed request produces no message; the user stays on this screen.
			@Override
			public void onFailed(int what, String url, Object tag, Exception exception, int 
					responseCode, long networkMillis) {
			}

			@Override
			public void onFinish(int what) {}
		});
	}
}
