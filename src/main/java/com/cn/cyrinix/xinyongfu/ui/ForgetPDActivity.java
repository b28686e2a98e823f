/*
 * Screen for resetting a forgotten login password: the user enters a phone number, requests an SMS
 * code, then submits that code together with a new password. The get-code click validates the
 * number, then isExisted asks the server whether it is registered. A 201 reply leads on to
 * getSmsCode, and a 200 reply from getSmsCode starts the 90-second TimeCount that disables the
 * get-code view. A 200 reply from isExisted instead clears the number and offers registration. The
 * submit click validates all three inputs, and startSumit posts them along with the device id read
 * in initDataAndListener.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;

import java.util.TreeMap;

import okhttp3.Response;

public class ForgetPDActivity extends BaseActivity {
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind. They are null
     * before that call and after unbinding.
     */
    EditText forgetPhone;
    EditText forgetSmscode;
    TextView getsmscode;
    LinearLayout inputSmscode;
    EditText forgetPassword;
    ImageView look;
    RelativeLayout ok;
    ImageView delete;
    /**
     * True while the password is masked; the look click toggles it.
     */
    private boolean close = true;
    /**
     * Countdown for the resend delay. It is created in initTimer, started only after a successful
     * code request, and cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * False while the countdown is running and true again when it finishes; only TimeCount writes
     * it.
     */
    private boolean isGet = true;
    private boolean isExisted;
    private TextView mSettingNewPhoneNumber;
    private Gson gson;
    /**
     * Device id from DeviceIDUtils, sent as the machine parameter on submit.
     */
    private String szImei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, which Android requires. The
        // full-screen flags hide the status bar.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_forget_pd);
        // This view is looked up by hand because the generated binder does not bind it.
        mSettingNewPhoneNumber = (TextView) findViewById(R.id.mSettingNewPhoneNumber);
        // Must run before the init calls below, since they all use the bound fields.
        ButterKnife.bind(this);
        gson = new Gson();
        initDataAndListener();
        initOnClick();
        initTimer();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks from touching the views of a
        // destroyed activity.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }


    private void initTimer() {
        // Runs for 90000 ms with 1000 ms ticks, so the label counts down from about 90 seconds.
        time = new TimeCount(90000, 1000);
    }

    private void initOnClick() {
        mSettingNewPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForgetPDActivity.this,SettingNewPhoneNumberActivity.class));
            }
        });
        // Clears only the phone field; the code and password keep their text.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                forgetPhone.setText("");

            }
        });
        getsmscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptiness is tested on the raw text, but the next check trims. For example, a
                // field of three spaces passes here, then trims to length 0 and fails the length
                // test.
                if (TextUtils.isEmpty(forgetPhone.getText())) {

                    ToastUtils.showShortToastForCenter(v.getContext(), "请先输入手机号");
                    return;
                }
                if (forgetPhone.getText().toString().trim().length() < 11 || !RegexUtils.checkMobile(forgetPhone.getText().toString().trim())) {

                    ToastUtils.showShortToastForCenter(v.getContext(), "请输入正确的手机号");
                    return;

                }
                // No code is requested directly here: the registration check decides whether
                // getSmsCode runs.
                isExisted(forgetPhone.getText().toString().trim());
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order phone, code, password, and stop at the first failure
                // with a single toast.
                if (TextUtils.isEmpty(forgetPhone.getText())) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请先输入手机号");
                    return;
                }
                if (!RegexUtils.checkMobile(forgetPhone.getText().toString())) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请输入正确的手机号");

                    return;

                }
                if (TextUtils.isEmpty(forgetSmscode.getText().toString().trim())) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请输入验证码");

                    return;
                } else if (forgetSmscode.getText().toString().trim().length() < 6) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请输入正确的验证码");

                    return;
                }
                if (TextUtils.isEmpty(forgetPassword.getText().toString().trim())) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请输入新密码");

                    return;
                } else if (forgetPassword.getText().toString().trim().length() < 8 || !RegexUtils.isPassword(forgetPassword.getText().toString().trim())) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请输入8-15位数字、密码组合");

                    return;

                }
                // platform "1" and logintype "0" are fixed values for this screen.
                startSumit(forgetPhone.getText().toString().trim(),
                        forgetSmscode.getText().toString().trim(),
                        forgetPassword.getText().toString().trim(), szImei, "1", "0");
            }
        });
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close being true means the password is masked. The first tap reveals it with
                // HideReturnsTransformationMethod and swaps the icon, and the next tap masks it
                // again.
                if (close) {
                    close = false;
                    look.setImageResource(R.drawable.see);
                    forgetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    close = true;
                    look.setImageResource(R.drawable.look);
                    forgetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    private void initDataAndListener() {
        forgetSmscode.setClickable(false);
        // The device id is read once here and reused for every submit.
        szImei = DeviceIDUtils.deviceID(this);
        forgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Checking starts once 11 or more characters are present. An invalid number is
                // cleared, which calls afterTextChanged again with length 0, so that second call
                // does nothing.
                if (s.length() >= 11) {
                    if (RegexUtils.checkMobile(s.toString())) {

                        getsmscode.setClickable(true);
                    } else {

                        ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "请输入正确的手机号");
                        forgetPhone.setText("");
                    }
                }
            }
        });
    }

    /**
     * 判断用户是否已经注册过
     */
    private void isExisted(String phone) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        RequestUtils.Get(UrlTestBean.TestUrl + "/regist/checkMobile.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int sign, Response response) {
                // The reply is decided by status code. 200 is treated as unregistered, so the
                // number is cleared and the register prompt shown. 201 is treated as registered,
                // and the code request follows. Other codes leave the screen unchanged.
                if (response.code() == 200) {

                    getsmscode.setClickable(false);
                    isExisted = false;
                    forgetPhone.setText("");
                    showDialog();
                } else if (response.code() == 201) {

                    getsmscode.setClickable(true);
                    // Reads the current field text rather than the phone parameter passed to
                    // isExisted.
                    getSmsCode(forgetPhone.getText().toString().trim());
                }

            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getSmsCode(String phone) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public4/getCaptcha.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int sign, Response response) {
                // Only a 200 reply starts the countdown. A 201 reply shows a too-frequent message,
                // and any other code shows a busy message.
                if (response.code() == 200) {
                    // The toast text is the msg field parsed from the JSON body.
                    MessageBean bean = gson.fromJson(result, MessageBean.class);
                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, bean.getMsg());
                    time.start();
                } else if (response.code() == 201) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "获取验证码太频繁,请稍后重试");
                } else {
                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "网络繁忙,请稍候重试");
                }


            }
        });
    }

    private void showDialog() {
        // Uses the shared dialog_prompt layout. Cancel only closes the dialog, while ok opens
        // RegisterActivity and then closes it.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View inflate = View.inflate(this, R.layout.dialog_prompt, null);
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForgetPDActivity.this, RegisterActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv);
        tv_title.setText("该帐号尚未完成注册,请先完成注册");
        dialog.setContentView(inflate);
        dialog.show();
    }

    /**
     * 更改密码
     */
    private void startSumit(String phone, String smscode, String userpwd, String deviceId, String platform, String logintype) {
        // userpwd is encoded with PayPassEncryptUtils before sending; the other values are sent as
        // given.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", phone);
        map.put("smscode", smscode);
        map.put("userpwd", PayPassEncryptUtils.encode(userpwd));
        map.put("machine", deviceId);
        map.put("platform", platform);
        map.put("logintype", logintype);
        RequestUtils.request(UrlTestBean.TestUrl + "/public3/forgetLoginPwd.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int sign, Response response) {
                // On 200 the screen shows a success toast, runs UserExit.exit, and finishes. 201
                // clears the entered code. 202, 403 and 503 only show messages, and any other code
                // is ignored.
                if (response.code() == 200) {
                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "密码重置于成功，请牢记");
                    UserExit.exit(ForgetPDActivity.this);
                    // The Handler is created on the thread running this callback, and finish is
                    // delayed 1500 ms so the toast stays readable.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1500);

                } else if (response.code() == 201) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "输入验证码有误");
                    forgetSmscode.setText("");
                } else if (response.code() == 202) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "手机号和验证码不匹配");
                } else if (response.code() == 403) {

                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "密码修改失败,请重试");
                } else if (response.code() == 503) {


                    ToastUtils.showShortToastForCenter(ForgetPDActivity.this, "网络繁忙，请重试");
                }
            }
        });
    }

    /**
     * This is an inner class so it can update getsmscode. Each tick disables the view and shows
     * the remaining whole seconds. onFinish re-enables it with a retry label.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getsmscode.setText("重新获取");
            getsmscode.setClickable(true);
            getsmscode.setClickable(true);
            isGet = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getsmscode.setClickable(false);
            isGet = false;
            // Integer division floors the value: 45600 ms left displays as 45 seconds.
            getsmscode.setText(millisUntilFinished / 1000 + "秒");
            getsmscode.setClickable(false);
        }
    }

    /**
     * Handles the back click from the binder. If the phone field has any text, the user is asked
     * to confirm; otherwise the screen closes at once. Text in the code or password fields alone
     * does not trigger the prompt.
     */
    public void onViewClicked() {

        if (forgetPhone.getText().toString().length() != 0) {

            showDialogForBack();
        } else {

            finish();
        }
    }

    /**
     * 提示用户是否返回并重新开始
     */
    private void showDialogForBack() {
        // Uses the same dialog layout with relabelled buttons. Ok now means wait and only
        // dismisses the dialog. Cancel means return: it dismisses the dialog and finishes the
        // activity.
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View inflate = View.inflate(this, R.layout.dialog_prompt, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv);
        tv_title.setText("确定返回并重新开始?");
        TextView ok = (TextView) inflate.findViewById(R.id.tv_ok);
        ok.setText("再等等");
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        cancel.setText("返回");
        // This R.id.ok is the dialog's own view, not the activity's ok field.
        inflate.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before finish so it is not left attached to a finishing
                // activity.
                finish();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }
}
