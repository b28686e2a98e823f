/*
 * Runs the phone-and-password login screen. When the phone field reaches 11 characters,
 * isFirstLoging asks the server whether this number needs an SMS check on this device. The reply
 * sets the isFirstLoging flag, shows or hides the SMS code row and loads the avatar; the login
 * click then validates input and calls startLogingForFirst (with the SMS code) or stratLoging. A
 * successful login stores token, user id and mobile in SharedPreferences, ACache and
 * MyApplication, posts "loginSuccess" on EventBus and opens MainActivity. getSmsCode starts the
 * 90-second TimeCount, whose ticks block repeated code requests through isCanBeClick.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.GetUrlBean;
import com.cn.cyrinix.xinyongfu.bean.LoginBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * State passes between callbacks through fields: isFirstLoging is written by the isFirst reply and
 * read by the login click, isCanBeClick by the timer and read by the SMS button, and isCheck by
 * the agreement box and read by the login click.
 */
public class LogActivity extends BaseActivity {


    @BindView(R.id.phone)
    EditText phone;                         //手机号
    @BindView(R.id.log_password)
    EditText logPassword;                   //输入密码
    @BindView(R.id.look)
    ImageView look;                         //查看密码
    @BindView(R.id.loging)
    RelativeLayout loging;                  //登录
    @BindView(R.id.regist)
    TextView regist;                        //注册
    @BindView(R.id.forgetpassword)
    TextView forgetpassword;               //忘记密码
    @BindView(R.id.getsmscode)
    TextView getsmscode;                    //获取验证码
    @BindView(R.id.input_smscode)
    LinearLayout inputSmscode;              //输入验证码
    @BindView(R.id.getinputsmscode)
    EditText getinputsmscode;               //验证码输入框
    /**
     * Assigned in onCreate after the click listeners are registered but before any of them can
     * run; used as the context for toasts and dialogs.
     */
    private Context mContext;
    private Gson gson;
    /**
     * Built by initTimer, started only on a 200 reply in getSmsCode, and cancelled in onDestroy.
     */
    private TimeCount time;

    private boolean close = true;               //密码是否隐藏
    /**
     * Device id sent as "machine" in every login and isFirst request; the login click refuses to
     * continue while it is null.
     */
    private String szImei;
    private ProgressDialog progress;            //网络请求加载圈
    /**
     * Set to false by every timer tick and back to true by onFinish; a click alone does not change
     * it.
     */
    private boolean isCanBeClick = true;        //是否可以点击获取验证码按钮
    /**
     * Defaults to false, so until an isFirst reply arrives the login click takes the non-first
     * path.
     */
    private boolean isFirstLoging;              //登录账户是否为第一次登录
    /**
     * Replaced by each showProgress call; dismissProgress1 can only close the dialog held here at
     * that moment.
     */
    private Dialog dialog;
    /**
     * Agreement acceptance; starts false and flips on each tap of the box view, and both login
     * paths stop while it is false.
     */
    private boolean isCheck = false;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;                     //删除手机号
    @BindView(R.id.face)
    RoundedImageView face;

    @BindView(R.id.ll_father)
    LinearLayout llFather;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, otherwise Android throws; the fullscreen flag also hides
        // the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_log);
        // Binding has to happen here because initData and initOnClick below read the bound fields.
        ButterKnife.bind(this);

        findViewById(R.id.mTourist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the application-wide tourist flag before opening the tourist screen; this
                // activity is not finished, so back returns here.
                MyApplication.getInstance().setTourist(true);
                Intent intent = new Intent(LogActivity.this, TouristPatternActivity.class);
                intent.putExtra("tourist", true);
                startActivity(intent);
                MobclickAgent.onEvent(LogActivity.this, "login_touristLogin");
            }
        });

        findViewById(R.id.box).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCheck = !isCheck;
            }
        });

        findViewById(R.id.tv_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogActivity.this, LookNegotiateActivity.class);
                // The two agreement links differ only in loadType, "0" here and "1" for tv_xieyi1.
                intent.putExtra("loadType","0");
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_xieyi1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogActivity.this, LookNegotiateActivity.class);
                intent.putExtra("loadType","1");
                startActivity(intent);
            }
        });


        mContext = this;
        gson = new Gson();

        initData();
        initOnClick();
        initTimer();
    }

    /**
     * 获取短信验证码时间
     */
    private void initTimer() {
        // 90 000 ms total with a 1 000 ms interval, about 90 ticks, which matches the 90-second
        // wait in the SMS button's toast.
        time = new TimeCount(1000 * 90, 1000);// 构造CountDownTimer对象
    }

    /**
     * 监听手机号输入并获取设备号
     */
    private void initData() {
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Only a length of exactly 11 triggers the server check: 10 or 12 characters send
                // nothing, and deleting a 12th character back down to 11 sends the request again.
                if (s.length() == 11) {
                    isFirstLoging(s.toString());
                }

            }
        });
        // Read once at creation and not refreshed, so the null check in the login click sees this
        // value for the activity's whole life.
        szImei = DeviceIDUtils.deviceID(this);
    }


    private void initOnClick() {


        llFather.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        });
        //电话删除
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watcher with length 0, so no check is sent; isFirstLoging and
                // the SMS row keep their last state.
                phone.getText().clear();
                MobclickAgent.onEvent(LogActivity.this, "login_phoneDel");
            }
        });
        //查看密码
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // close true means masked. Tapping switches to HideReturnsTransformationMethod to
                // show the text, and tapping again restores PasswordTransformationMethod.
                if (close) {
                    close = false;
                    look.setImageResource(R.drawable.see);
                    logPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Puts the cursor back at the end of the text after the display mode changes.
                    logPassword.setSelection(logPassword.getText().length());

                    MobclickAgent.onEvent(LogActivity.this, "login_pwdShow");
                } else {
                    close = true;
                    look.setImageResource(R.drawable.look);
                    logPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    logPassword.setSelection(logPassword.getText().length());
                }
            }
        });

        //发送验证码


        getsmscode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here, so a phone number of any length reaches
                // getSmsCode.
                if (TextUtils.isEmpty(phone.getText())) {
                    ToastUtils.showShortToastForCenter(LogActivity.this, "请输入正确的手机号");
                } else if(isCanBeClick) {
                    // isCanBeClick is only true when no countdown is running, so this branch is
                    // the only one that sends a request.
                    getSmsCode(phone.getText().toString().trim());
                }else {
                    ToastUtils.showShortToastForCenter(LogActivity.this, "获取验证码太频繁，请90秒后再试");
                }
            }
        });

        //登陆

        loging.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in order and each failure shows one toast and returns, so only the
                // first problem is reported; for example, a 7-digit phone stops at the length
                // check before the password is looked at.
                if (TextUtils.isEmpty(phone.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(mContext, "请先输入手机号");
                    return;
                }
                if (!TextUtils.isEmpty(phone.getText().toString()) && phone.getText().length() != 11) {
                    ToastUtils.showShortToastForCenter(mContext, "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(logPassword.getText().toString())) {
                    ToastUtils.showShortToastForCenter(mContext, "请输入密码");
                    return;
                }
                // The toast describes the expected format; the rule itself is whatever
                // RegexUtils.isPassword accepts.
                if(!RegexUtils.isPassword(logPassword.getText().toString())){
                    ToastUtils.showShortToastForCenter(mContext,"请输入8-15位数字、字母组合");
                    return;
                }
                // Without a device id no login request is made; the dialog's only button just
                // closes it.
                if(szImei==null){
                    DialogUtils.dialogWaringOne(LogActivity.this, "请去手机权限设置打开电话权限,否则App不能正常运行", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                    return;
                }

                // The branch follows the last isFirst reply. The first-login path also needs a
                // non-empty SMS code and the agreement box.
                if (isFirstLoging) {  //账户首次登录需要写入短信验证



                    if (TextUtils.isEmpty(getinputsmscode.getText().toString())) {
                        ToastUtils.showShortToastForCenter(mContext, "验证码不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(logPassword.getText().toString())) {
                        ToastUtils.showShortToastForCenter(mContext, "请输入密码");
                        return;
                    }
                    if(!RegexUtils.isPassword(logPassword.getText().toString())){
                        ToastUtils.showShortToastForCenter(mContext,"请输入8-15位数字、字母组合");
                        return;
                    }
                    if(!isCheck){
                        ToastUtils.showShortToastForCenter(LogActivity.this,"请阅读并勾选信用付相关协议");
                        return;
                    }

                    // All three values are trimmed, so leading or trailing spaces in the password
                    // are dropped before it is encoded.
                    startLogingForFirst(phone.getText().toString().trim(), logPassword.getText().toString().trim(), getinputsmscode.getText().toString().trim());
                } else {   //非首次登录
                    if (TextUtils.isEmpty(logPassword.getText().toString().trim())) {
                        ToastUtils.showShortToastForCenter(mContext, "请输入密码");
                        return;
                    }
                    if(!isCheck){
                        ToastUtils.showShortToastForCenter(LogActivity.this,"请阅读并勾选信用付相关协议");
                        return;
                    }
                    // The analytics event is sent only on the non-first path, before the request.
                    MobclickAgent.onEvent(LogActivity.this, "login_over");
                    stratLoging(phone.getText().toString().trim(), logPassword.getText().toString().trim(), szImei);
                }
            }

        });


        regist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogActivity.this, RegisterActivity.class);
                // Request code 11 is the one onActivityResult checks before filling in the phone
                // number.
                startActivityForResult(intent, 11);
                MobclickAgent.onEvent(LogActivity.this, "login_register");
            }
        });

        //忘记密码跳转
        forgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LogActivity.this, ForgetPDActivity.class);
                startActivity(intent);
                // Only the SMS row is hidden; isFirstLoging keeps its value, so the login click
                // still takes the same path.
                inputSmscode.setVisibility(View.GONE);
                MobclickAgent.onEvent(LogActivity.this, "login_forgetPwd");
            }
        });

    }

    /**
     * 请求后台获取短信验证码
     *
     * @param strPhone 手机号
     */
    private void getSmsCode(String strPhone) {

        // Unlike isFirstLoging, this request does not use the screen's own dialog.
        showPregress();

        TreeMap<String, String> map = new TreeMap<>();
        map.put("mobile", strPhone);
        // The current tx from MyApplication is sent even when no user is logged in yet.
        map.put("tx", MyApplication.getTx());


        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public4/getCaptcha.do", LogActivity.this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int type, Response response) {

                // 200 shows the server's message and starts the countdown. 201 and every other
                // status only toast, so the button stays usable at once after a failed request.
                if (response.code() == 200) {
                    MessageBean authcodeBean = gson.fromJson(result, MessageBean.class);
                    ToastUtils.showShortToastForCenter(LogActivity.this, authcodeBean.getMsg());
                    time.start();

                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(mContext, "获取验证码太频繁,请稍后重试");
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "请检查网络链接");
                }

            }
        });

    }

    /**
     * 短信验证码倒计时
     */
    public class TimeCount extends CountDownTimer {

        /**
         * Inner (non-static) class so its callbacks can reach getsmscode and isCanBeClick of this
         * activity.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Runs once after the last tick and re-enables the SMS button and the isCanBeClick
            // gate.
            getsmscode.setText("重新获取");
            getsmscode.setClickable(true);
            getsmscode.setClickable(true);
            isCanBeClick = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            getsmscode.setClickable(false);
            // Integer division drops the remainder, e.g. 45 300 ms left shows "45秒".
            getsmscode.setText(millisUntilFinished / 1000 + "秒");
            getsmscode.setClickable(false);
            isCanBeClick = false;
        }
    }


    /**
     * 登录
     *
     * @param strPhone
     * @param strPassword
     */
    private void stratLoging(String strPhone, String strPassword, String szImei) {


        // TreeMap iterates keys in sorted order: logintype, machine, mobile, platform, userpwd.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("platform", "1");
        map.put("mobile", strPhone);
        // Only the encoded form of the password goes into the request.
        map.put("userpwd", PayPassEncryptUtils.encode(strPassword));
        map.put("logintype", "0");
        map.put("machine", szImei);


        RequestUtils.request(UrlTestBean.TestUrl + "/login/login.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int type, Response response) {
            // Switches on the HTTP status; any status not listed here gives the user no feedback.
            switch (response.code()){
                case 200:
                        LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                        // Each value goes into its own preference file, named after its key.
                        // commit writes synchronously, so the values are stored before
                        // MainActivity starts.
                        getSharedPreferences("tx", MODE_PRIVATE).edit().putString("tx", bean.getToken()).commit();
                        getSharedPreferences("userid", MODE_PRIVATE).edit().putString("userid", bean.getUser_shop_id() + "").commit();
                        getSharedPreferences("mobile", MODE_PRIVATE).edit().putString("mobile", phone.getText().toString().trim()).commit();
                        // The mobile saved here is read from the phone field when the reply
                        // arrives, not from strPhone.
                        ACache.get(LogActivity.this).put("userMobile",phone.getText().toString().trim());
                        MyApplication.setTx(bean.getToken());
                        MyApplication.setUserId(bean.getUser_shop_id() + "");
                        MyApplication.setMobile(phone.getText().toString().trim());
                        MyApplication.getInstance().setTourist(false);
                        // Subscribers receive the plain String "loginSuccess" as the event.
                        EventBus.getDefault().post("loginSuccess");
                        Intent intent1=new Intent(LogActivity.this, MainActivity.class);
                        startActivity(intent1);
                        // Finishing removes the login screen, so back from MainActivity does not
                        // return here.
                        finish();

                    break;

                case 201:
                    ToastUtils.showShortToastForCenter(LogActivity.this, "账户或密码错误");
                    break;
                case 202:
                    ToastUtils.showShortToastForCenter(LogActivity.this, "验证码错误");
                    break;
                case 503:
                    ToastUtils.showShortToastForCenter(LogActivity.this, "无法连接服务器，请检查您的网络连接");
                    break;
            }


            }
        });


    }


    /**
     * 首次登陆
     *
     * @param strPhone
     * @param strPassword
     * @param strSmsCode
     */
    private void startLogingForFirst(String strPhone, String strPassword, String strSmsCode) {

        // Same parameters as stratLoging plus smscode and the current tx.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("platform", "1");
        map.put("mobile", strPhone);
        map.put("userpwd", PayPassEncryptUtils.encode(strPassword));
        map.put("logintype", "0");
        map.put("machine", szImei);
        map.put("smscode", strSmsCode);
        map.put("tx", MyApplication.getTx());

        RequestUtils.request(UrlTestBean.TestUrl + "/login/login.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int type, Response response) {

                if (response.code() == 200) {

                    LoginBean bean = new Gson().fromJson(result, LoginBean.class);
                    MyApplication.setTx(bean.getToken());
                    MyApplication.setUserId(bean.getUser_shop_id() + "");
                    MyApplication.setMobile(phone.getText().toString().trim());

                    getSharedPreferences("tx", MODE_PRIVATE).edit().putString("tx", bean.getToken()).commit();
                    getSharedPreferences("userid", MODE_PRIVATE).edit().putString("userid", bean.getUser_shop_id() + "").commit();
                    getSharedPreferences("mobile", MODE_PRIVATE).edit().putString("mobile", phone.getText().toString().trim()).commit();
                    ACache.get(LogActivity.this).put("userMobile",phone.getText().toString().trim());
                    MyApplication.getInstance().setTourist(false);
                    EventBus.getDefault().post("loginSuccess");
                    startActivity(new Intent(LogActivity.this, MainActivity.class));
                    finish();
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(LogActivity.this, "账户或密码错误");
                    // 201 clears the password field and 202 clears the code field so the user
                    // re-enters only the rejected value; any other status, including 503, shows
                    // nothing.
                    logPassword.setText("");
                } else if (response.code() == 202) {
                    ToastUtils.showShortToastForCenter(LogActivity.this, "验证码错误");
                    getinputsmscode.setText("");
                }


            }
        });


    }


    /**
     * 判断是否为第一次登录
     *
     * @param strPhone 手机号
     */
    private void isFirstLoging(String strPhone) {

        // The dialog cannot be cancelled by the user, so the screen waits until a branch below
        // dismisses it.
        showProgress();

        TreeMap<String, String> map = new TreeMap<>();
        map.put("platform", "1");
        map.put("logintype", "0");
        map.put("machine", szImei);
        map.put("mobile", strPhone);
        map.put("tx", MyApplication.getTx());


        // The branches below test the type argument, not response.code().
        RequestUtils.Get(UrlTestBean.TestUrl + "/login/isFirst.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int type, Response response) {
                try {

                    if (type == 200) {
                        dismissProgress1();

                        // 200: this number needs an SMS code on this device, so the code row is
                        // shown and a warning dialog explains why.
                        isFirstLoging = true;
                        inputSmscode.setVisibility(View.VISIBLE);

                        GetUrlBean bean = new Gson().fromJson(result, GetUrlBean.class);
                        setFace(bean.getUrl());

                        LogActivity.this.showDialogForWarring();

                    } else if (type == 201) {   //不是首次登录

                        dismissProgress1();

                        // 201: ordinary password login, so the code row is hidden again and only
                        // the avatar is updated.
                        isFirstLoging = false;
                        inputSmscode.setVisibility(View.GONE);

                        GetUrlBean bean = new Gson().fromJson(result, GetUrlBean.class);
                        setFace(bean.getUrl());


                    } else if (type == 203) {   //账号未完成注册

                        dismissProgress1();

                        // 203: the dialog offers to clear the number or go to registration.
                        showDialogForError();


                    } else {

                        dismissProgress1();
                        // Any other type leaves isFirstLoging and the code row unchanged.
                        ToastUtils.showShortToastForCenter(LogActivity.this, "网络繁忙，请重试");

                    }
                }catch (Exception e){
                    // A parse or UI error in any branch still closes the dialog; fields set before
                    // the throw keep their new values.
                    dismissProgress1();
                    MobclickAgent.reportError(MyApplication.getContext(),e);
                }


            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests whose tag is this activity, then closes the dialog and stops the
        // timer so no tick updates the button after destruction.
        OkGo.getInstance().cancelTag(this);
        dismissProgress1();
        time.cancel();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only request 11 with result 11 and a non-empty "phone" extra. Setting the text
        // fires the phone watcher, so an 11-character number also starts a new isFirst check, and
        // focus moves to the password.
        if (requestCode == 11 && resultCode == 11 && data != null && !TextUtils.isEmpty(data.getStringExtra("phone"))) {
            phone.setText(data.getStringExtra("phone"));
            logPassword.setFocusable(true);
            logPassword.setFocusableInTouchMode(true);
            logPassword.requestFocus();
        }
    }

    /**
     * 显示加载进度
     */
    private void showProgress() {
        // Each call builds a new Dialog from dialig_progress and stores it in the dialog field.
        dialog = new Dialog(this);
        View v = View.inflate(this, R.layout.dialig_progress, null);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * RequestUtils closes the activity's progress on every reply and failure; this screen's own
     * dialog closes with it.
     */
    @Override
    public void dismissProgress() {
        super.dismissProgress();
        dismissProgress1();
    }

    /**
     * 结束加载进度
     */
    private void dismissProgress1() {
        // Does nothing when no dialog exists or it is already hidden, so onDestroy and
        // dismissProgress can call it at any time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 展示异常提示框
     */
    private void showDialogForError() {
        DialogUtils.dialogWaringTwo(LogActivity.this, "该帐号尚未完成注册,请先完成注册", "取消", "确定"
                , new DialogButton2Listener() {
                    @Override
                    public void button1(Dialog dialog) {
                        // Both buttons clear the phone field, which fires the watcher with an
                        // empty text and sends no request.
                        phone.getText().clear();
                        dialog.dismiss();
                    }

                    @Override
                    public void button2(Dialog dialog) {
                        // Started with startActivity, not for result, so finishing registration
                        // from here does not fill the phone field through onActivityResult.
                        startActivity(new Intent(mContext, RegisterActivity.class));
                        phone.getText().clear();
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 设置头像
     *
     * @param strUrl 头像资源路径
     */
    private void setFace(String strUrl) {

        // "0" or an empty string shows the default icon. Any other value, null included, goes to
        // Glide with the loading drawable as placeholder.
        if ("0".equals(strUrl) || "".equals(strUrl)) {

            face.setImageResource(R.drawable.icon_main);
        } else {
            GlideUtils.getInstance().glideLoad(MyApplication.getContext(), strUrl, face, R.drawable.loading);
        }

    }

    /**
     * 展示异地登陆提示框
     */
    private void showDialogForWarring() {
        // Shown only for a 200 isFirst reply; its single button just closes it.
        DialogUtils.dialogWaringOne(LogActivity.this, "您的账号在非常用手机登录,为了您的账号安全,请输入验证码", "确定", new DialogButtonListener() {
            @Override
            public void button(Dialog dialog) {
                dialog.dismiss();
            }
        });

    }

}
