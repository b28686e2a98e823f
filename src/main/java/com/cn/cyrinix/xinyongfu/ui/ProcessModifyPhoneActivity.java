/*
 * Screen for changing the user's phone number. The user enters a new number, asks for an SMS code,
 * types the code, and then moves on to IdentityVerifyActivity with both values as extras. Asking
 * for a code first checks the number locally: 11 characters, different from the stored phone, and
 * passing RegexUtils.checkMobile. Query then asks the server about the number, and only on HTTP
 * 200 does getAuthcode post for a code. A 200 reply to that post starts a 90-second countdown that
 * locks the code button. onDestroy cancels OkGo requests tagged with this activity and stops the
 * timer.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserPhone;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

public class ProcessModifyPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These five fields are package-private and assigned by the generated ViewBinder, so they are
     * null until ButterKnife.bind runs.
     */
    RelativeLayout ivBackParticulars;
    EditText etNewPhone;
    EditText etSecureCode;
    Button btnSecureCode;
    Button btnNext;
    private static final String TAG = "ProcessModifyPhoneActiv";
    private EditText et_log_pass;
    private ImageView iv_back_particulars;
    private ImageView iv_look;

    private boolean isXS = true;

    /**
     * Kept in a field so onDestroy can cancel it; each successful code request replaces it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_modify_phone);
        // Must follow setContentView and come before the listener calls below, since the bound
        // fields are null until this returns.
        ButterKnife.bind(this);
        ivBackParticulars.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnSecureCode.setOnClickListener(this);

        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The Next button gets the active background once the text reaches 11 characters.
                // Nothing in this watcher switches it back if the text later changes.
                if (!TextUtils.isEmpty(editable) && editable.length() == 11) {
                    btnNext.setBackgroundResource(R.drawable.shape_loging);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_particulars:
                // Back asks for confirmation. The negative button has a null listener and only
                // dismisses the dialog; the positive one finishes the screen.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("就差一步就修改成功了,确定要返回填写?");
                builder.setNegativeButton("取消", null);
                builder.setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        finish();
                    }
                });
                builder.show();
                break;
            case R.id.btn_next12:
                // This length check uses the raw text while the comparison below uses the trimmed
                // text. For example, " 1381234567" is 11 characters raw, so it passes here even
                // though it holds only 10 digits.
                if (etNewPhone.getText().toString().length() != 11) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "手机号不正确,请重新填写");
                    return;
                }
                // Compares against the phone that UserPhone has stored for the current user, so
                // re-entering the same number is rejected before any request.
                if (etNewPhone.getText().toString().trim().equals(UserPhone.getUserPhone(ProcessModifyPhoneActivity.this))) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "新手机号不能和原手机号相同");
                    return;
                }
                //验证码
                if (TextUtils.isEmpty(etSecureCode.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "请输入验证码");
                    return;
                }
                // The code is only checked for being non-empty here; both values go unchanged as
                // extras to IdentityVerifyActivity.
                Intent intent = new Intent(this, IdentityVerifyActivity.class);
                intent.putExtra("newPhone", etNewPhone.getText().toString());
                intent.putExtra("smsCode", etSecureCode.getText().toString());

                startActivity(intent);
                break;
            case R.id.btn_secure_code:
                //获取验证码
                if (etNewPhone.getText().length() != 11 || TextUtils.isEmpty(etNewPhone.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "手机号不正确,请重新填写");
                    return;
                }
                if (etNewPhone.getText().toString().trim().equals(UserPhone.getUserPhone(ProcessModifyPhoneActivity.this))) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "新手机号不能和原手机号相同");
                    return;
                }
                //校验手机号
                if (!RegexUtils.checkMobile(etNewPhone.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "请输入正确的手机号");
                    return;
                }

                Query();

                break;
        }
    }

    /**
     * 查询手机号是否注册
     */
    private void Query() {
        // TreeMap keeps the parameters sorted by key, so "mobile" always comes before "tx".
        TreeMap<String, String> params = new TreeMap<>();
        params.put("mobile", etNewPhone.getText().toString().trim());
        params.put("tx", MyApplication.getTx());

        RequestUtils.Get(UrlTestBean.TestUrl + "/regist/checkMobile.do", ProcessModifyPhoneActivity.this, params, new RequestResultListener() {

            @Override
            public void onSuccess(String result, int nohttpWhat, Response response) {
                // Branches on the HTTP status, not the body. 200 continues to the code request,
                // while 201 and every other status show the raw response text as a toast.
                int code = response.code();
                if (code == 200) {

                    // Rereads the field instead of reusing the checked value, so the code goes to
                    // whatever the field holds when the reply arrives.
                    getAuthcode(etNewPhone.getText().toString().trim());

                } else if (code == 201) {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, result);
                } else {
                    ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, result);
                }

            }
        });


    }




    /**
     * 验证码倒计时
     */
    private void startTimer() {

        // 90 000 ms in total with 1 000 ms ticks, so the label counts down from about 90 seconds
        // to 1 second.
        final long times = 1000 * 90;
        final long interval = 1000 * 1;
        countDownTimer = new CountDownTimer(times, interval) {


            @Override
            public void onTick(long millisUntilFinished) {
                btnSecureCode.setText("重新获取" + millisUntilFinished / 1000 + "s");
                btnSecureCode.setBackgroundResource(R.drawable.shape_btn_unpress_bind);

                // The button stays unclickable while the countdown runs, which blocks repeat
                // requests; onFinish restores clickability, the label and the pressed background.
                btnSecureCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                btnSecureCode.setClickable(true);
                btnSecureCode.setText("获取验证码");
                btnSecureCode.setBackgroundResource(R.drawable.shape_btn_press_bind);
            }
        }.start();
    }

    /**
     * 获取验证码
     */
    private void getAuthcode(String phne) {

        // An empty number is answered with a toast and no request.
        if (!TextUtils.isEmpty(phne)) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("mobile", phne);
            params.put("tx", MyApplication.getTx());
            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public4/getCaptcha.do", ProcessModifyPhoneActivity.this, params, new RequestResultListener() {


                @Override
                public void onSuccess(String result, int nohttpWhat, Response response) {

                    if (response.code() == 200) {
                        // The body is parsed into MessageBean only on 200; its message is shown
                        // and the countdown starts only after that.
                        MessageBean bean = new Gson().fromJson(result, MessageBean.class);
                        ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, bean.getMsg());
                        startTimer();
                    } else if (response.code() == 201) {
                        ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, result);
                    } else {
                        ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, result);
                    }
                }
            });


        } else {
            ToastUtils.showShortToastForCenter(ProcessModifyPhoneActivity.this, "请填写手机号码");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests and the timer, so their callbacks do not touch views after the
        // activity is gone.
        OkGo.getInstance().cancelTag(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }




}
