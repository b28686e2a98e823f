/*
 * Resets a password for the phone number saved in the "ID" SharedPreferences. The user first asks
 * the server for a verification code, then submits the code and a new password. Both requests go
 * through NetWorkUtils as signed POSTs that share the fpwd payload. A 60-second TimeCount locks
 * the code button while a code is pending, and the onFailed callback releases it early. On a
 * successful reset the activity returns the caller's "count" extra as "result" with RESULT_OK.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ForgetPWDBean;
import com.cn.cyrinix.xinyongfu.bean.ForgetPwdAABean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserRegisterBean;
import com.cn.cyrinix.xinyongfu.bean.UserRegisterPhoneBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ForgetPDMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserRegisterPhoneMessageBean;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private EditText et_phone_forget;
    private EditText et_yanzhengma_forght;
    private TextView tv_huoqu_forget;
    private EditText et_password_forget;
    private TextView tv_show_forget;
    private LinearLayout ll_log_forget;
    private Gson gson;

    private NetWorkUtils NWUtils;
    private SharedPreferences LogSp;

    /**
     * Taken from the launching intent's "count" extra and handed back unchanged as the "result"
     * extra after a successful reset.
     */
    private int count;


    UserRegisterPhoneBean URPB = new UserRegisterPhoneBean();
    /**
     * Shared payload for both requests: the code request sets only mobile, so fields filled by an
     * earlier reset attempt remain on the same object.
     */
    ForgetPWDBean fpwd = new ForgetPWDBean();
    private UserRegisterPhoneMessageBean URPMB;
    private String szImei;
    private String yanzhengma;
    private UserRegisterBean urb;

    private TimeCount time;

    private LinearLayout ll_log;

    private String userPhone;

    private ForgetPDMessageBean FPDA;

    /**
     * Reassigned on every code or reset press, so it holds only the most recent request.
     */
    private Request<String> request;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.getInstance().addActivity(this);
        setContentView(R.layout.forgetpwd);

        // Must run before initview(), which copies userPhone into the phone field; with no stored
        // value the field is empty and the 11-character check rejects it.
        SharedPreferences getPhold = getSharedPreferences("ID", MODE_PRIVATE);
        userPhone = getPhold.getString("UserPhone", "");

        initview();
        gson = new Gson();
        NWUtils = NetWorkUtils.GetInstance();

        // Counts down 60 000 ms in 1000 ms steps, so onTick shows a seconds count falling from
        // about 60.
        time = new TimeCount(1000 * 60, 1000);
        szImei = DeviceIDUtils.deviceID(this);
        if (getIntent() != null) {
            // Falls back to the field's current value, 0, when the extra is absent.
            count = getIntent().getIntExtra("count", count);
        }

    }

    private void initview() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_phone_forget = (EditText) findViewById(R.id.et_phone_forget);
        et_phone_forget.setText(userPhone);
        // Not focusable, so the keyboard cannot change the prefilled number; the mobile sent is
        // the stored one.
        et_phone_forget.setFocusable(false);
        et_yanzhengma_forght = (EditText) findViewById(R.id.et_yanzhengma_forght);
        tv_huoqu_forget = (TextView) findViewById(R.id.tv_huoqu_forget);
        et_password_forget = (EditText) findViewById(R.id.et_password_forget);
        tv_show_forget = (TextView) findViewById(R.id.tv_show_forget);
        ll_log_forget = (LinearLayout) findViewById(R.id.ll_log_forget);
        iv_back.setOnClickListener(this);
        et_phone_forget.setOnClickListener(this);
        et_yanzhengma_forght.setOnClickListener(this);
        ll_log_forget.setOnClickListener(this);
        tv_huoqu_forget.setOnClickListener(this);
        et_password_forget.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_huoqu_forget:
                // Only an 11-character number triggers a code request; otherwise a toast is shown
                // and the code button is disabled.
                if (et_phone_forget.getText().toString().trim() != "" && et_phone_forget.getText().length() == 11) {

                    request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
                    request.add("wAction", WActionBean.UserRegisterPhoneLog);
                    fpwd.mobile = et_phone_forget.getText().toString().trim();
                    request.add("wParam", new Gson().toJson(fpwd).toString());
                    // The signature is the upper-cased MD5 of action, then the parameter JSON,
                    // then "1", then WActionBean.Md5. The JSON is serialized again here and must
                    // match the wParam text, or the signature covers different data.
                    String Sign = WActionBean.UserRegisterPhoneLog + new Gson().toJson(fpwd).toString() + "1" + WActionBean.Md5;
                    String encode = Md5Utils.encode(Sign).toUpperCase();
                    request.add("wSign", encode);
                    NWUtils.StartRequest(request, new OnResponseListener<String>() {
                        @Override
                        public void onStart(int what) {
                            Toast.makeText(ForgetPwdActivity.this, "正在发送验证码，请稍候..", Toast.LENGTH_SHORT).show();
                            // Starting the timer when the request starts locks the button before
                            // any response arrives.
                            time.start();
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            Toast.makeText(ForgetPwdActivity.this, "发送验证码成功，请稍候..", Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                            // cancel() stops further ticks, and onFinish() is then called directly
                            // to restore the "重新验证" label and clickability at once.
                            time.cancel();
                            time.onFinish();
                            Toast.makeText(ForgetPwdActivity.this, "发送验证码失败，请重试..", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish(int what) {

                        }
                    });

                } else {
                    Toast.makeText(ForgetPwdActivity.this, "请填写正确的手机号..", Toast.LENGTH_SHORT).show();
                    tv_huoqu_forget.setEnabled(false);
                }


                break;
            case R.id.tv_show_forget:
                // Toggles on the label text: "显示" switches to plain text and "隐藏" switches back to
                // masked input.
                if ("显示".equals(tv_show_forget.getText().toString().trim())) {
                    tv_show_forget.setText("隐藏");
                    et_password_forget.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_show_forget.setText("显示");
                    et_password_forget.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                //设置文本光标的位置
                CharSequence etable = et_password_forget.getText();
                // Changing the transformation method can reset the cursor, so the cursor is moved
                // to the end of the text again.
                if (etable instanceof Spannable) {
                    Selection.setSelection((Spannable) etable, etable.length());
                }
                break;
            case R.id.ll_log_forget:
                request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
                request.add("wAction", WActionBean.yanzhengma);
                // All three fields must be non-empty after trimming; otherwise only the "请补全信息后提交"
                // toast appears.
                if (et_phone_forget.getText().toString().trim().length() > 0 && et_password_forget.getText().toString().trim().length() > 0
                        && et_yanzhengma_forght.getText().toString().trim().length() > 0) {
                    fpwd.setMobile(et_phone_forget.getText().toString().trim());
                    fpwd.setUsername(et_phone_forget.getText().toString().trim());
                    fpwd.setCaptcha(et_yanzhengma_forght.getText().toString().trim());
                    fpwd.setZfpassword(et_password_forget.getText().toString().trim());
                    // The check uses the untrimmed length after fpwd is filled; for example,
                    // "12345" has length 5 and break leaves the switch, so the prepared request is
                    // never sent.
                    if (et_password_forget.getText().length() < 6) {
                        Toast.makeText(ForgetPwdActivity.this, "请输入六位密码", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    request.add("wParam", new Gson().toJson(fpwd));
                    // Uses the same signing scheme as the code request, but with the reset action
                    // and the full payload.
                    String Sign = WActionBean.yanzhengma + new Gson().toJson(fpwd).toString() + "1" + WActionBean.Md5;
                    String SignEncode = Md5Utils.encode(Sign).toUpperCase();
                    request.add("wSign", SignEncode);
                    NWUtils.StartRequest(request, new OnResponseListener<String>() {
                        private ForgetPwdAABean fgpb;

                        @Override
                        public void onStart(int what) {
                            Toast.makeText(ForgetPwdActivity.this, "请稍候..", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSucceed(int what, Response<String> response) {

                            String json = response.get().toString();
                            // The response body is parsed into ForgetPwdAABean, and a processId of
                            // "0" counts as success.
                            fgpb = gson.fromJson(json, ForgetPwdAABean.class);

                            if (fgpb.getProcessId().equals("0")) {
                                Toast.makeText(ForgetPwdActivity.this, "重置成功，请牢记新密码", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent();
                                // The caller gets back its own count value under "result".
                                intent.putExtra("result", count);// 获取返回结果
                                setResult(RESULT_OK, intent);
                                finish();
                                finish();
                            } else {

                                Toast.makeText(ForgetPwdActivity.this, "请重试...", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                            Toast.makeText(ForgetPwdActivity.this, "请重试...", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish(int what) {

                        }
                    });

                } else {

                    Toast.makeText(ForgetPwdActivity.this, "请补全信息后提交..", Toast.LENGTH_SHORT).show();
                }


                break;
        }
    }

    /**
     * Drives the countdown label on the code button and keeps the button unclickable while
     * ticking.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs both at natural expiry and when onFailed calls it directly, so the button
            // becomes usable again in either case.
            tv_huoqu_forget.setText("重新验证");
            tv_huoqu_forget.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_huoqu_forget.setClickable(false);
            tv_huoqu_forget.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating the button after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
