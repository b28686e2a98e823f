/*
 * Lets a logged-in user reset the payment password by confirming the bank card, ID number and an
 * SMS code. On create it binds the views and fetches the user's bound card name, phone number and
 * last four card digits. When the card field loses focus, a server check runs and stores its
 * result in isBank, and any edit to the field clears that flag again. Submitting checks the local
 * fields, requires isBank, then sends the encoded new password with the other inputs. The SMS
 * button requests a code for the fetched phone number and starts a 90-second countdown that
 * disables the button.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.ForgetPassInfoBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * @description: 忘记支付密码
 */
public class ForgetPayPasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ForgetPayPasswordActivi";
    RelativeLayout ivBackParticulars;
    TextView userMobile;
    TextView userBank;
    EditText etBankdard;
    EditText etIdcard;
    TextView cnjncvdk;
    EditText etSmscode;
    EditText etPassword;
    Button btBtn;
    TextView getSms;
    private TimeCount time; //验证码倒计时
    private OkGo okGo;
    private Gson gson;
    /**
     * Filled only by getUserInfo's response; both the code request and the reset request read it,
     * so before that response arrives, getting a code shows the fill-in-phone message.
     */
    private String mobile;
    private String banknamecard; //银行卡名称
    /**
     * Sent to the card check as the four parameter alongside the full number the user typed.
     */
    private String bankCard; //银行卡卡号后四位
    /**
     * Written by TimeCount: false on each tick, true when the countdown finishes.
     */
    private boolean canResend = true;
    private String upIdCard; //身份证号
    /**
     * True only after the server accepts the typed card; reset by every text change and by a
     * rejected check.
     */
    private boolean isBank = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pay_password);
        // Must come before initlistener, which dereferences the bound view fields.
        ButterKnife.bind(this);
        //获取用户信息
        getUserInfo();
        initlistener();
        // 90 000 ms in total with a 1 000 ms step, giving a 90-second countdown; the same timer is
        // restarted after each successful code request.
        time = new TimeCount(90000, 1000);
        okGo = OkGo.getInstance();
        gson = new Gson();
        //获取手机IMEI码
        MainActivity.szImei = DeviceIDUtils.deviceID(this);
    }

    @Override
    protected void onDestroy() {
        if (time != null) {
            // Cancelling stops pending ticks and the finish callback from touching the button
            // after the screen is destroyed.
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        TreeMap<String, String> treeMap2 = new TreeMap<>();
        treeMap2.put("userid", MyApplication.getUserId_2());
        treeMap2.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public6/payPwdBankInfos.do", this, treeMap2, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int state, Response response) {
                // Any other status is ignored, leaving mobile, banknamecard and bankCard null.
                if (response.code() == 200) {
                    ForgetPassInfoBean testBean = gson.fromJson(json, ForgetPassInfoBean.class);
                    banknamecard = testBean.getBankcard().getBanknamecard();
                    mobile = testBean.getBankcard().getMobile();
                    bankCard = testBean.getBankcard().getBankcard(); //银行卡后四位
                    // The values are stored either way, but the two labels are filled only when
                    // both name and phone are non-empty.
                    if (!TextUtils.isEmpty(banknamecard) && !TextUtils.isEmpty(mobile)) {
                        userMobile.setText(mobile);
                        userBank.setText(banknamecard);
                    }
                }
            }
        });
    }

    private void initlistener() {
        ivBackParticulars.setOnClickListener(this);
        getSms.setOnClickListener(this);
        btBtn.setOnClickListener(this);
        etBankdard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The card is checked only when focus leaves a non-empty field; gaining focus just
                // logs.
                if (hasFocus) {
                    //获得焦点
                    LogUtil.e("hasFocus", "获得焦点");

                } else {
                    //失去焦点
                    if (!TextUtils.isEmpty(etBankdard.getText().toString())) {
                        checkBankCard(); //调接口验证银行卡
                    }
                    LogUtil.e("hasFocus", "失去焦点");
                }
            }
        });
        etBankdard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any keystroke invalidates an earlier successful check, so a card changed after
                // verification must be checked again by leaving the field.
                isBank = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 验证银行卡是否一致
     */
    private void checkBankCard() {
        LogUtil.e("bankCard", bankCard);
        TreeMap<String, String> treeMap3 = new TreeMap<>();
        treeMap3.put("tx", MyApplication.getTx());
        // The typed card is trimmed, and the user id here comes from MyApplication.userId rather
        // than getUserId_2.
        treeMap3.put("bank", etBankdard.getText().toString().trim());
        treeMap3.put("userid", MyApplication.userId);
        treeMap3.put("four", bankCard);
        RequestUtils.Get(UrlTestBean.TestUrl + "/public2/isbank.do", null, treeMap3, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int state, Response response) {
                if (response.code() == 200) {
                    CheckValueBean resultBean = new Gson().fromJson(json, CheckValueBean.class);
                    // State "0" means rejected and shows the server's message; any other state
                    // accepts the card. A non-200 response leaves isBank unchanged, which is false
                    // if the card was edited since the last accepted check.
                    if (resultBean.getState().equals("0")) {
                        isBank = false;
                        ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, resultBean.getMsg());
                    } else {
                        isBank = true;
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Any other clicked id does nothing.
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.get_sms: //获取验证码
                getAuthcode(mobile);
                break;
            case R.id.bt_btn:
                setNewPayPassword();
                break;
        }
    }

    /**
     * 设置新的支付密码
     */
    private void setNewPayPassword() {
        // The checks run in order and stop at the first failure; for example, an empty card and an
        // empty ID number show only the card message.
        if (TextUtils.isEmpty(etBankdard.getText().toString())) {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "银行卡号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etIdcard.getText().toString())) {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "身份证号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etSmscode.getText().toString())) {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "新密码不能为空");
            return;
        }
        // Any length of six or more passes this check.
        if (etPassword.getText().toString().length() < 6) {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "请输入6位支付密码");
            return;
        }
        // Checked after the empty-field checks, so those messages take priority. It holds the
        // result of the last completed card check, and an edit of the card clears it.
        if (!isBank) {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "请输入正确的银行卡号");
            return;
        }
        // Trimmed and upper-cased, so an ID typed ending in a lowercase x is sent ending in X.
        upIdCard = etIdcard.getText().toString().trim().toUpperCase();
        TreeMap<String, String> treeMap4 = new TreeMap<>();
        treeMap4.put("userid", MyApplication.getUserId_2());
        treeMap4.put("tx", MyApplication.getTx());
        // Only the encoded form of the trimmed password goes into the request.
        treeMap4.put("paypwd", PayPassEncryptUtils.encode(etPassword.getText().toString().trim()));
        treeMap4.put("mobile", mobile);
        treeMap4.put("smscode", etSmscode.getText().toString().trim());
        treeMap4.put("machine", MainActivity.szImei);
        treeMap4.put("idcard", upIdCard);
        treeMap4.put("type", "0");
        treeMap4.put("bankCard", etBankdard.getText().toString().trim());
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/public3/forgetPayPwd.do", this, treeMap4, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int state, Response response) {
                // The outcome is read from the HTTP status: 200 shows a success dialog whose
                // button dismisses it and closes the screen, 201 means a wrong SMS code, 202 a
                // wrong ID number, 203 a wrong card, and anything else shows a generic retry
                // message.
                if (response.code() == 200) {
                    DialogUtils.dialogSuccessOne(ForgetPayPasswordActivity.this, "支付密码修改成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "验证码错误");
                } else if (response.code() == 202) {
                    ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "身份证号码错误");
                } else if (response.code() == 203) {
                    ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "银行卡号错误");
                } else {
                    ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "信息有误,请重新输入");
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号码
     */
    private void getAuthcode(String mobile) {
        // Receives the mobile field from onClick; if that is null or empty, the fill-in-phone
        // message appears and no request is sent.
        if (!TextUtils.isEmpty(mobile)) {
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("mobile", mobile);
            treeMap.put("tx", MyApplication.getTx());
            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public4/getCaptcha.do", this, treeMap, new RequestResultListener() {
                @Override
                public void onSuccess(String json, int state, Response response) {
                    if (response.code() == 200) {
                        MessageBean bean = gson.fromJson(json, MessageBean.class);
                        ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, bean.getMsg());
                        // The countdown starts only on 200, so a rate-limited (201) or failed
                        // request leaves the button usable at once.
                        time.start();
                    } else if (response.code() == 201) {
                        ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "获取验证码太频繁,请稍后重试");
                    } else {
                        ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "请检查网络链接");
                    }
                }
            });
        } else {
            ToastUtils.showShortToastForCenter(ForgetPayPasswordActivity.this, "请填写手机号码");
        }
    }

    //验证码倒计时
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the resend label and makes the button clickable again once the 90 seconds
            // have elapsed.
            getSms.setText("重新获取");
            getSms.setClickable(true);
            canResend = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getSms.setClickable(false);
            // Integer division shows whole seconds left; for example, 45 200 ms remaining displays
            // 45 followed by the seconds unit.
            getSms.setText(millisUntilFinished / 1000 + "秒");
            canResend = false;
        }
    }
}
