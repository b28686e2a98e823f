/*
 * Runs a phone-number registration screen: the user enters a mobile number, requests an SMS code,
 * sets a password and submits. Requesting a code takes two chained calls. RequestYZM checks the
 * number with the server, and only a 200 reply leads to getAuthcode, whose own 200 reply starts
 * the 90-second TimeCount. The register button checks the fields in a fixed order, encrypts the
 * password and posts it with the device ID from DeviceIDUtils. Success, or an already-registered
 * number, goes back to the caller through setResult(11) with a "phone" extra. onClick reads flags
 * set elsewhere: isMobile by the text watcher, isBox by the checkbox and bl by the timer.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.cn.cyrinix.xinyongfu.widget.RegisterDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_delete_register;
    private ImageView tv_show_register;
    private EditText et_yanzhengma_register;
    private RelativeLayout ll_log_register;
    private EditText et_phone_register;
    private EditText et_password_register;
    private TextView tv_yanzhengma_register;
    private RelativeLayout iv_back;
    private String captcha;
    private TextView service;
    private TextView tv_xieyi;
    private RelativeLayout re_father;
    private CheckBox box;
    private boolean isBox;
    private OkGo okGo;
    private Gson gson;
    private TextView tv;
    private int num;
    private int sum;
    CharSequence charSequence;
    private boolean isOK = true;
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

    /**
     * Starts true while the password is masked; the tv_show_register branch in onClick sets it
     * false when it reveals the text and true again when it masks it.
     */
    private boolean isXS = true;//密码是否显示
    /**
     * Only refreshed once the phone field holds more than 10 characters, so it keeps its last
     * value while the text is shorter.
     */
    private boolean isMobile;//手机号码输入是否正确
    private ErrorBean EB;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.getInstance().addActivity(this);
        // Kept so that onDestroy can cancel the requests tagged with this activity.
        okGo=OkGo.getInstance();
        //1、设置窗口特性:
        //✔无标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //✔全屏显示
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Window features must be requested before content is set, so the two calls above have to
        // come before this one.
        setContentView(R.layout.activity_register);
        // 90000 ms total with 1000 ms ticks, so about 90 updates. It is built here because
        // getAuthcode starts it and onDestroy cancels it, and both need a non-null timer.
        time = new TimeCount(90000, 1000);//构造CountDownTimer对象
        initview();
        // Shown as soon as the screen opens; its click callback closes the activity, and the
        // callback returns null because Function0<Unit> needs a return value.
        new RegisterDialog(RegisterActivity.this, R.style.MyDialog).setClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                RegisterActivity.this.finish();
                return null;
            }
        }).show();
        // The value read here is only a first read; the register branch of onClick reads it again
        // before it submits.
        szImei = DeviceIDUtils.deviceID(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Added after initview because et_phone_register is only assigned there.
        et_phone_register.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Validation waits for an 11th character, so a 10-digit entry never reaches
                // RegexUtils.checkMobile.
                if (editable.length() > 10) {
                    String phone = et_phone_register.getText().toString().trim();
                    isMobile = RegexUtils.checkMobile(phone);
                }
            }
        });
    }

    /**
     * 初始化控制话
     */
    private void initview() {
        // Must run after setContentView, because findViewById searches the layout that call
        // inflates.
        tv_yanzhengma_register = (TextView) findViewById(R.id.tv_yanzhengma_register);
        tv_show_register = (ImageView) findViewById(R.id.tv_show_register);
        ll_log_register = (RelativeLayout) findViewById(R.id.ll_log_register);
        et_phone_register = (EditText) findViewById(R.id.et_phone_register);
        et_yanzhengma_register = (EditText) findViewById(R.id.et_yanzhengma_register);
        et_password_register = (EditText) findViewById(R.id.et_password_register);
        iv_back = (RelativeLayout) findViewById(R.id.iv_back);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        service = (TextView) findViewById(R.id.tv_xieyi1);
        iv_delete_register = (ImageView) findViewById(R.id.iv_delete_register);
        re_father = (RelativeLayout) findViewById(R.id.re_father);
        box = (CheckBox) findViewById(R.id.box);
        // Used by getAuthcode to parse the captcha reply into a MessageBean.
        gson = new Gson();
        box.setOnClickListener(this);
        iv_delete_register.setOnClickListener(this);
        re_father.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        service.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_yanzhengma_register.setOnClickListener(this);
        tv_show_register.setOnClickListener(this);
        ll_log_register.setOnClickListener(this);
        et_phone_register.setFocusable(true);
        et_phone_register.requestFocus();
    }

    /**
     * 获取验证码
     */
    public void RequestYZM() {
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", et_phone_register.getText().toString().trim());
        RequestUtils.Get(UrlTestBean.TestUrl + "/regist/checkMobile.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String t, int id, Response response) {
                // A 200 reply means the number can register and moves on to the code request, and
                // a 201 reply offers to log in instead. The phone is read from the field again at
                // reply time, so edits made while the request was in flight are what gets sent.
                int code = response.code();
                if (code == 200) {
                    getAuthcode(et_phone_register.getText().toString().trim());
                } else if(code == 201){
                    DialogUtils.dialogWaringOne(RegisterActivity.this, "\u624b\u673a\u53f7\u5df2\u6ce8\u518c\uff0c\u8bf7\u7acb\u5373\u767b\u5f55", "\u767b\u5f55", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            // Captured before the clear on the next line; reading the field
                            // afterwards would give an empty string to the caller.
                            String phone = et_phone_register.getText().toString().trim();
                            et_phone_register.getText().clear();
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.putExtra("phone", phone);
                            // Result code 11 with a "phone" extra is the same hand-back that the
                            // successful registration dialog uses.
                            setResult(11, intent);
                            finish();
                        }
                    });
                } else {
                    ToastUtils.showShortToastForCenter(RegisterActivity.this,"\u8bf7\u68c0\u67e5\u7f51\u7edc\u94fe\u63a5");
                }
            }
        });

    }

    /**
     * 申请验证码
     *
     * @param mobile 手机号
     */
    private void getAuthcode(String mobile) {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("mobile", mobile);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public4/getCaptcha.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String t, int id, Response response) {
                // Only a 200 reply starts the countdown; 201 and any other status show a toast and
                // leave the code button usable.
                if (response.code() == 200) {
                    MessageBean Ab = gson.fromJson(t, MessageBean.class);
                    ToastUtils.showShortToastForCenter(RegisterActivity.this,Ab.getMsg());
                    // No second start can happen mid-countdown, because onTick sets the button
                    // unclickable on every tick until onFinish.
                    time.start();//倒计时开始；
                } else if(response.code()==201) {
                    ToastUtils.showShortToastForCenter(RegisterActivity.this,"\u83b7\u53d6\u9a8c\u8bc1\u7801\u592a\u9891\u7e41,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                }else {
                    ToastUtils.showShortToastForCenter(RegisterActivity.this,"\u8bf7\u68c0\u67e5\u7f51\u7edc\u94fe\u63a5");
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.box: //点击协议
                // The flag is flipped rather than read from box.isChecked(), so it matches the
                // checkbox only as long as each change comes from a click.
                isBox = !isBox;
                break;
            case R.id.iv_back://后退按钮
                // bl is true before any countdown and after onFinish, and each tick sets it false.
                // So back closes at once when idle but asks for confirmation while a code
                // countdown runs.
                if (bl) {
                    // 关闭Activity
                    finish();
                } else {
                    // 倒计时进行中时先确认
                    DialogUtils.dialogWaringTwo(RegisterActivity.this, "\u786e\u5b9a\u8fd4\u56de\u5e76\u91cd\u65b0\u5f00\u59cb", "\u8fd4\u56de", "\u518d\u7b49\u7b49", new DialogButton2Listener() {
                                @Override
                                public void button1(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }

                                @Override
                                public void button2(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
                break;
            case R.id.iv_delete_register: //清除按钮
                et_phone_register.getText().clear();
                break;
            case R.id.ll_log_register: //点击注册
                // A null device ID stops the submit before any field check and sends the user to
                // the permission dialog instead.
                szImei = DeviceIDUtils.deviceID(this);
                if (szImei == null) {
                    showSweetDialog();
                    return;
                }
                if (!isOK) {
                    Toast.makeText(RegisterActivity.this, "\u8bf7\u540c\u610f\u534f\u8bae", Toast.LENGTH_SHORT).show();
                } else {
                    // Checks go in order: empty phone, phone length other than 11, empty code,
                    // empty password, then any field blank after trimming. Example: a phone of
                    // eleven spaces passes the length check and is only caught by the trimmed
                    // check.
                    if (TextUtils.isEmpty(et_phone_register.getText().toString())) {
                        ToastUtils.showShortToastForCenter(this, "\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7");
                    } else if (TextUtils.isEmpty(et_phone_register.getText().toString()) == false && et_phone_register.getText().length() != 11) {
                        ToastUtils.showShortToastForCenter(this, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    } else if (TextUtils.isEmpty(et_yanzhengma_register.getText().toString())) {
                        ToastUtils.showShortToastForCenter(this, "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
                    } else if (TextUtils.isEmpty(et_password_register.getText().toString())) {
                        ToastUtils.showShortToastForCenter(this, "\u8bf7\u8f93\u5165\u6ce8\u518c\u5bc6\u7801");
                    } else if (TextUtils.isEmpty(et_phone_register.getText().toString().trim()) || TextUtils.isEmpty(et_yanzhengma_register.getText().toString().trim()) || TextUtils.isEmpty(et_password_register.getText().toString().trim())) {
                        ToastUtils.showShortToastForCenter(this, "\u8bf7\u586b\u5199\u5168\u90e8\u4fe1\u606f");
                    } else {
                        if (RegexUtils.isPassword(et_password_register.getText().toString())) {
                            if (isBox) {
                                // Disabled so that repeated taps cannot send duplicate
                                // registrations; onSuccess turns it back on first, whatever the
                                // status code.
                                ll_log_register.setEnabled(false);
                                try {
                                    TreeMap<String, String> map = new TreeMap<>();
                                    map.put("mobile", et_phone_register.getText().toString().trim());
                                    map.put("smscode", et_yanzhengma_register.getText().toString().trim());
                                    // The password is trimmed and then encoded by
                                    // PayPassEncryptUtils, so the map only ever holds the encoded
                                    // form.
                                    String encode = PayPassEncryptUtils.encode(et_password_register.getText().toString().trim()); //加密
                                    map.put("userpwd", encode);//密码
                                    map.put("machine", szImei);//设备标识
                                    map.put("logintype", "0");
                                    map.put("platform", "1");
                                    RequestUtils.request(UrlTestBean.TestUrl + "/regist/userRegist.do", RegisterActivity.this, map, new RequestResultListener() {
                                        @Override
                                        public void onSuccess(String t, int id, Response response) {
                                            ll_log_register.setEnabled(true);
                                            // A 200 reply shows a success dialog, and 201 and 203
                                            // show toasts; any other status only re-enables the
                                            // button.
                                            if (response.code() == 200) {
                                                DialogUtils.dialogSuccessOne(RegisterActivity.this, "\u6ce8\u518c\u6210\u529f \u7acb\u5373\u767b\u5f55", "\u786e\u5b9a", new DialogButtonListener() {
                                                    @Override
                                                    public void button(Dialog dialog) {
                                                        dialog.dismiss();
                                                        Intent intent = new Intent();
                                                        // Unlike the 201 path in RequestYZM, the field is
                                                        // not cleared, so the untrimmed text is returned.
                                                        intent.putExtra("phone", et_phone_register.getText().toString());
                                                        setResult(11, intent);
                                                        finish();
                                                    }
                                                });
                                            } else if (response.code() == 201) {
                                                ToastUtils.showShortToastForCenter(RegisterActivity.this, "\u8be5\u7528\u6237\u5df2\u5b58\u5728");
                                            }else if(response.code()==203){
                                                ToastUtils.showShortToastForCenter(RegisterActivity.this, "\u9a8c\u8bc1\u7801\u6709\u8bef");
                                            }
                                        }
                                    });

                                } catch (Exception e) {
                                    MobclickAgent.reportError(this, e);
                                }
                            } else {
                                ToastUtils.showShortToastForCenter(this, "\u8bf7\u9605\u8bfb\u5e76\u52fe\u9009\u4fe1\u7528\u4ed8\u76f8\u5173\u534f\u8bae");
                            }
                        } else {
                            ToastUtils.showShortToastForCenter(this, "\u8bf7\u8f93\u51658-15\u4f4d\u6570\u5b57\u3001\u5b57\u6bcd\u7ec4\u5408");
                        }
                    }
                }

                break;
            case R.id.tv_yanzhengma_register://点击获取验证码
                // A number that failed the watcher's check, or never reached 11 characters, is
                // cleared, and the user has to type it again.
                if(!isMobile){
                    ToastUtils.showShortToastForCenter(this,"\u8bf7\u5148\u8f93\u5165\u624b\u673a\u53f7");
                    et_phone_register.getText().clear();
                }else {
                    // The length is checked again because isMobile can still be true from an
                    // earlier 11-digit entry after the text has been shortened.
                    if (TextUtils.isEmpty(et_phone_register.getText().toString()) == false && et_phone_register.getText().toString().length() == 11) {
                        RequestYZM();
                    } else {
                        ToastUtils.showShortToastForCenter(this,"\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
                    }
                }
                break;
            case R.id.tv_xieyi://点击服务条款
                Intent intent = new Intent(RegisterActivity.this, LookNegotiateActivity.class);
                // The two agreement links open the same activity and differ only in loadType, "0"
                // here and "1" for tv_xieyi1.
                intent.putExtra("loadType","0");
                startActivity(intent);
                break;
            case R.id.tv_xieyi1:
                Intent intent1 = new Intent(RegisterActivity.this, LookNegotiateActivity.class);
                intent1.putExtra("loadType","1");
                startActivity(intent1);
                break;
            case R.id.re_father:
                // Tapping the background layout hides the soft keyboard that onCreate asked to
                // show.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                break;
            case R.id.tv_show_register:
                if(isXS){
                    tv_show_register.setImageResource(R.drawable.see);
                    et_password_register.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isXS=false;
                    // Changing the transformation method can move the cursor, so each branch puts
                    // it back at the end of the text.
                    et_password_register.setSelection(et_password_register.getText().length());
                }else{
                    tv_show_register.setImageResource(R.drawable.look);
                    et_password_register.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isXS=true;
                    et_password_register.setSelection(et_password_register.getText().length());
                }
                et_password_register.setSelection(et_password_register.getText().length());
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Dialogs, tagged requests and the timer are stopped here so that no callback or tick
        // updates views after the activity is destroyed.
        DialogUtils.stopDialogShow(this);
        okGo.cancelTag(this);
        time.cancel();
        finish();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The system back key closes at once and skips the countdown confirmation that iv_back
        // shows.
        finish();
    }

    /**
     * An inner class, so each tick can update the code button and the bl flag shared with onClick.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tv_yanzhengma_register.setText("\u91cd\u65b0\u83b7\u53d6");
            tv_yanzhengma_register.setClickable(true);
            bl = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_yanzhengma_register.setClickable(false);
            // Integer division drops the fraction; for example, 45300 ms left shows 45.
            tv_yanzhengma_register.setText(millisUntilFinished / 1000 + "\u79d2");
            bl = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private SweetAlertDialog sweetAlertDialog;
    private TimeCount time;
    private boolean bl = true;
    /**
     * Filled in onCreate and again on each register tap; it stays null when DeviceIDUtils returns
     * null.
     */
    String szImei = null;
    private int daojishi = 90;//倒计时
    private boolean isRun = true;

    /**
     * Shown when no device ID is available. Confirm opens this app's system details page, found
     * through a "package" URI built from getPackageName(), and a toast is the fallback if that
     * activity cannot be started.
     */
    private void showSweetDialog() {
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("\u8b66\u544a")
                .setContentText("\u8bf7\u53bb\u5e94\u7528\u6743\u9650\u7ba1\u7406\u4e2d\u5f00\u542f\u7535\u8bdd\u76f8\u5173\u6743\u9650")
                .setConfirmText("\u786e\u5b9a")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        try {
                            sDialog.cancel();
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            ToastUtils.showShortToastForCenter(RegisterActivity.this,"\u8bf7\u53bb\u6743\u9650\u7ba1\u7406\u4e2d\u624b\u52a8\u5f00\u542f\u7535\u8bdd\u6743\u9650");
                        }

                    }
                }).show();
    }
}
