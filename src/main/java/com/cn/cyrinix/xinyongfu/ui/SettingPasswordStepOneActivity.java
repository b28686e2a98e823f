/*
 * First step of setting the payment password. The PwdEditText reports the completed entry through
 * onInputFinish, which stores it in pwd, and the submit row posts it to the server. A 200 response
 * moves on to real-name authentication and closes this screen. Both the back arrow and the system
 * back key only show DialogUtils.ShowBackError, and onDestroy cancels OkGo requests tagged with
 * this activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.User;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public class SettingPasswordStepOneActivity extends BaseActivity implements View.OnClickListener, PwdEditText.OnInputFinishListener {
	private LinearLayout ll_submit;
	private RelativeLayout iv_back;
	private PwdEditText password;
	/**
	 * Null until PwdEditText finishes an entry; submit checks it with TextUtils.isEmpty before
	 * sending.
	 */
	private String pwd;
	private String from;
	private String key;

	/**
	 * Request code that onActivityResult recognises; only a RESULT_OK result with this code closes
	 * the screen.
	 */
	private final int CODE = 1;
	private String yinshengbao;

	private boolean isXS=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_password_step_one);
		if (getIntent() != null) {
			from = getIntent().getStringExtra("from");
		}

		initview();
		initlistener();
	}

	private void initlistener() {
		iv_back.setOnClickListener(this);
		ll_submit.setOnClickListener(this);
	}

	private void initview() {
		iv_back = (RelativeLayout) findViewById(R.id.iv_back);
		ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
		password = (PwdEditText) findViewById(R.id.password);
		password.setOnInputFinishListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, or other request codes, are ignored and the screen stays
		// open.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case CODE:
					finish();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				DialogUtils.ShowBackError(this);
				break;
			case R.id.ll_submit:
				if (TextUtils.isEmpty(pwd)) {
					ToastUtils.showShortToastForCenter(this, "请输入支付密码再提交");
				} else {
					// The request carries userid and tx from MyApplication, the password passed
					// through PayPassEncryptUtils.encode, and type "0".
					TreeMap<String, String> map = new TreeMap<>();
					map.put("userid", MyApplication.getUserId_2());
					map.put("paypwd", PayPassEncryptUtils.encode(pwd));
					map.put("tx", MyApplication.getTx());
					map.put("type", "0");
					RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/applyMoney/setUserPayPwd.do", this, map, new RequestResultListener() {
						@Override
						public void onSuccess(String data, int code, Response response) {
							// Branches on the HTTP status of the response: 200 opens
							// RealNameAuthActivity and finishes, 201 asks the user to resubmit,
							// and any other status shows a check-your-network message.
							if (response.code() == 200) {
								Intent intent = new Intent(SettingPasswordStepOneActivity.this, RealNameAuthActivity.class);
								startActivity(intent);
								finish();
							} else if (response.code() == 201) {
								ToastUtils.showShortToastForCenter(SettingPasswordStepOneActivity.this, "支付密码设置失败,请重新提交");
							} else {
								ToastUtils.showShortToastForCenter(SettingPasswordStepOneActivity.this, "请检查网络链接");
							}
						}
					});
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Shows progress, then fetches /b2c/mine/user. On success it stores the credit score in
	 * MyApplication and in SPUtils under "CreditScore", and puts the usid into ACache under
	 * "usid". It then shows a success dialog whose button opens RealNameAuthActivity and finishes
	 * this screen.
	 */
	private void getUserInfo() {
		showPregress();
		TreeMap<String, String> map = new TreeMap<>();
		NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/mine/user", this, map, User.class, new Function1<BaseRep<User>, Unit>() {
			@Override
			public Unit invoke(BaseRep<User> data) {
				int creditScore = data.getData().getCreditScore();
				MyApplication.setCreditScore(creditScore);
				ACache.get(SettingPasswordStepOneActivity.this).put("usid", data.getData().getUsid());

				SPUtils.put(SettingPasswordStepOneActivity.this, "CreditScore", creditScore);

				DialogUtils.dialogSuccessOne(SettingPasswordStepOneActivity.this, "支付密码设置成功", "确定", new DialogButtonListener() {
					@Override
					public void button(Dialog dialog) {
						dialog.dismiss();
						Intent intent = new Intent(SettingPasswordStepOneActivity.this, RealNameAuthActivity.class);
						startActivity(intent);
						finish();
					}
				});
				return null;
			}
		}, new Function1<BaseRep<User>, Unit>() {
			@Override
			public Unit invoke(BaseRep<User> data) {
				return null;
			}
		}, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				return null;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any OkGo requests registered under this activity as their tag.
		OkGo.getInstance().cancelTag(this);
	}

	@Override
	public void onBackPressed() {
		// Overrides the default back behaviour, so the activity is not finished here; what happens
		// next is up to ShowBackError.
		DialogUtils.ShowBackError(this);
	}

	@Override
	public void onInputFinish(String str) {
		pwd = str;
	}
}
