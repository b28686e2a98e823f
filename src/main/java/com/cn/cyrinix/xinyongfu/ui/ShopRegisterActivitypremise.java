/*
 * Registers a shop account from a phone number and a password typed twice, by posting a signed
 * request to the server. onCreate looks up the views, sends the clicks of ten views to onClick,
 * and warns while typing once the phone field reaches 11 characters. onClick toggles password
 * visibility and the agreement mark, moves to login or cancels, or validates the form.
 * StartRegister runs only when the phone format, the password length, the phone length, the
 * repeated password and the agreement flag all pass. StartRegister builds the parameter bean,
 * hashes the password, signs the action together with the JSON, sends the request and closes the
 * screen when the reply carries process id "0".
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ShopRegisterMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ShopRegisterActivitypremiseBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopRegisterActivitypremise extends BaseActivity implements View.OnClickListener {

    private ImageButton btn_isOK;
    private TextView tv_cencle_register,tv_yanzhengma_register,tv_show_register,tv_xieyi,tv_show_register2;
    private EditText et_phone_register,et_yanzhengma_register,et_password_register,et_password_register2;
    private LinearLayout ll_log_now,ll_log_register;
    private ImageView iv_delete_register;
    private RelativeLayout istong;

    private NetWorkUtils NWUtlis;
    private Gson gson;
    private Request<String> request;

    private ShopRegisterActivitypremiseBean srapb ;
    private SharedPreferences shop_sp,shop_id;
    CharSequence charSequence;
    /**
     * Agreement state. It is true at start, so registration is allowed until the user taps the
     * agreement mark to turn it off.
     */
    private boolean isOK = true;
    /**
     * The agreement button's original background, saved when the mark is turned off so the next
     * toggle can put it back.
     */
    private Drawable isOKBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_register_activitypremise);
        shop_sp = getSharedPreferences("shop_register", MODE_PRIVATE);
        shop_id = getSharedPreferences("shop_id", MODE_PRIVATE);

        // Adds this screen to the activity list kept by the BaseActivity instance.
        BaseActivity.getInstance().addActivity(this);
        tv_cencle_register = (TextView) findViewById(R.id.tv_cencle_register);
        tv_yanzhengma_register = (TextView) findViewById(R.id.tv_yanzhengma_register);
        tv_show_register = (TextView) findViewById(R.id.tv_show_register);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_show_register2 = (TextView) findViewById(R.id.tv_show_register2);

        istong = (RelativeLayout) findViewById(R.id.istong);

        iv_delete_register = (ImageView) findViewById(R.id.iv_delete_register);
        ll_log_register = (LinearLayout) findViewById(R.id.ll_log_register);
        ll_log_now = (LinearLayout) findViewById(R.id.ll_log_now);
        btn_isOK = (ImageButton) findViewById(R.id.btn_isOK);

        et_phone_register = (EditText) findViewById(R.id.et_phone_register);
        et_yanzhengma_register = (EditText) findViewById(R.id.et_yanzhengma_register);
        et_password_register = (EditText) findViewById(R.id.et_password_register);
        et_password_register2 = (EditText) findViewById(R.id.et_password_register2);

        NWUtlis = NetWorkUtils.GetInstance();
        gson = new Gson();

        istong.setOnClickListener(this);
        tv_cencle_register.setOnClickListener(this);
        tv_yanzhengma_register.setOnClickListener(this);
        tv_show_register.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);

        iv_delete_register.setOnClickListener(this);
        tv_show_register2.setOnClickListener(this);
        ll_log_register.setOnClickListener(this);
        ll_log_now.setOnClickListener(this);
        btn_isOK.setOnClickListener(this);
        // Focus starts on the phone field. With STATE_VISIBLE the keyboard opens for it, and
        // ADJUST_RESIZE shrinks the layout so the field stays visible.
        et_phone_register.setFocusable(true);
        et_phone_register.requestFocus();
//键盘自动下放并不挡住输入框并让光标显示
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //给注册页面手机号加输入监听
         et_phone_register.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Checks only once 11 or more characters are typed, so a partial number gives no
                // warning; each later edit at that length checks again.
                if (editable.toString().length()>=11) {
                    if (!isMobileNO(editable.toString().trim())) {
                        Toast.makeText(ShopRegisterActivitypremise.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    //判断手机号码
    public boolean isMobileNO(String number) {
        /*
         * 移动号段正则表达式
         */
        if (TextUtils.isEmpty(number)) {
            // Reached, for example, when 11 spaces are typed: the text is long enough to be
            // checked but trims to empty, so this toast shows and false is returned.
            Toast.makeText(this, "手机号有误哟", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Accepts 11 characters: 1, one character from the bracket class, one digit, then eight
        // more digits. "13812345678" passes and "12812345678" does not.
        String pat1 = "^1[3|4|5|7|8][0-9]\\d{8}$";
        return number.matches(pat1);
    }
    /**
     * Static check used by the register button: 1, one character from the class, then nine digits,
     * 11 in all. An empty string simply fails.
     */
    public static boolean isMobile(String mobiles) {
        Pattern p = Pattern
                .compile("^[1][3,4,5,7,8][0-9]{9}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
//            3.显示隐藏密码
            case R.id.tv_show_register:
                // The label text holds the state: "显示" (show) means the password is hidden now, so
                // the tap reveals it and changes the label to "隐藏" (hide).
                if ("显示".equals(tv_show_register.getText().toString().trim())) {
                    tv_show_register.setText("隐藏");
                    et_password_register.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_show_register.setText("显示");
                    et_password_register.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Moves the cursor back to the end of the password after the transformation
                // changes.
                CharSequence passwordText = et_password_register.getText();
                if (passwordText instanceof Spannable) {
                    Spannable spanText = (Spannable) passwordText;
                    Selection.setSelection(spanText, passwordText.length());
                }
                break;
            // Same toggle for the repeated-password field, which has its own label.
            case R.id.tv_show_register2:
                if ("显示".equals(tv_show_register2.getText().toString().trim())) {
                    tv_show_register2.setText("隐藏");
                    et_password_register2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_show_register2.setText("显示");
                    et_password_register2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                CharSequence text = et_password_register2.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;
//            7.一键清除
            case R.id.iv_delete_register:
                et_phone_register.setText("");
                break;
            //无验证码    编写注册方法
            case R.id.ll_log_register:
//            判断密码长度
                String password=et_password_register.getText().toString().trim();
                // Checks run in this order: phone format, password length, phone length, matching
                // passwords, agreement. The first failure shows a toast and stops.
                if (!isMobile(et_phone_register.getText().toString().trim())) {
                    Toast.makeText(ShopRegisterActivitypremise.this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a minimum length is checked here: "abc12" (5 characters) is rejected and
                // "abc123" passes.
                if(password.length()<6){
                    Toast.makeText(ShopRegisterActivitypremise.this, "密码长度6-15个字符，数字和字母均可", Toast.LENGTH_SHORT).show();
                    return;
                }
                charSequence=password;
                if (et_phone_register.getText().toString().trim().length() < 11) {
                    Toast.makeText(ShopRegisterActivitypremise.this, "手机号小于11位！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Both fields are trimmed before they are compared, so "abc123 " and "abc123"
                    // count as the same.
                    if(et_password_register2.getText().toString().trim().equals(et_password_register.getText().toString().trim())) {
                        if(isOK) {
                            Toast.makeText(ShopRegisterActivitypremise.this,"请稍候...",Toast.LENGTH_SHORT).show();
                            StartRegister();
                        }else {
                            Toast.makeText(ShopRegisterActivitypremise.this,"请同意协议！",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(ShopRegisterActivitypremise.this,"两次输入密码不一致",Toast.LENGTH_SHORT).show();
                    }
                }
                break;
//            5.直接登陆
            case R.id.ll_log_now:
                // Opens the shop login screen and finishes this one, so Back does not return to
                // the form.
                startActivityWithAnimation(new Intent(ShopRegisterActivitypremise.this, ShopActivity.class));
                finish();
                break;
//            6.取消注册
            case R.id.tv_cencle_register:
                finish();
                break;
//            判断-2. 添加同意协议  按钮是否可点击
            case R.id.btn_isOK:
            // The button and the layout around it both toggle the same agreement flag.
            case R.id.istong:
                if(isOK){
                    isOK=false;
                    // The current drawable is saved before it is replaced, so a second tap
                    // restores it exactly; a tap sequence of true, false, true leaves the button
                    // as it started.
                    isOKBackground = btn_isOK.getBackground();
                    btn_isOK.setBackgroundResource(R.drawable.duihao2);
                }else {
                    isOK=true;
                    btn_isOK.setBackgroundDrawable(isOKBackground);
                }
                break;
            default:
                break;
        }
    }
    ///////////////////////////////////////////////////////////////////注册开始
    public void StartRegister(){
        // Each call builds a new POST to the base URL; the operation is named by the wAction
        // parameter, not by the path.
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        srapb= new ShopRegisterActivitypremiseBean();

        srapb.userid= UserId.getUserId(this);

        String shuru = et_phone_register.getText().toString().trim();
        // This checks the untrimmed length. "13812345678 " with a trailing space (12 characters)
        // passed the button's trimmed checks but is stopped here.
        if(et_phone_register.getText().toString().length()!=11){
            Toast.makeText(this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if(shuru .length() >= 2){
            // The trimmed phone text is sent as the name field.
            srapb.name = shuru.trim();
        }else{
            Toast.makeText(this, "商家名称不得小于2位", Toast.LENGTH_SHORT).show();
        }

        srapb.mobile = "1";

        String pass = et_password_register.getText().toString().trim();
        // The password is sent as its MD5 from Md5Utils, uppercased, and not as typed.
        String password = Md5Utils.encode(pass).toUpperCase();
        srapb.password = password;

        //发起一个请求  传入参数
        request.add("wParam",new Gson().toJson(srapb));
        request.add("wAction", WActionBean.ShopRegisterLog);

        // The signature input is the action name, then the same JSON as wParam, then "1", then
        // WActionBean.Md5. The bean is not changed between the two toJson calls, so both produce
        // the same JSON. The uppercased MD5 of this string becomes wSign.
        String sT = WActionBean.ShopRegisterLog+new Gson().toJson(srapb).toString()+"1"+WActionBean.Md5;
        String sign = Md5Utils.encode(sT).toUpperCase();
        request.add("wSign", sign);

        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                    // A reply shorter than 100 characters is read as error JSON. A longer one is
                    // parsed as a register message, and its process id decides between success and
                    // error.
                    if(response.get().toString().length()<100){
                        ErrorBean errorMsgBean = gson.fromJson(response.get().toString(), ErrorBean.class);
                        // Shows the error message without its first two characters; a 10-character
                        // message shows characters 2 to 9.
                        String str = errorMsgBean.getErrorMsg().substring(2,errorMsgBean.getErrorMsg().length());
                        Toast.makeText(ShopRegisterActivitypremise.this,str,Toast.LENGTH_SHORT).show();
                    }else{
                        ShopRegisterMessageBean shopRegisterMessageBean = gson.fromJson(response.get().toString(), ShopRegisterMessageBean.class);
                        if (shopRegisterMessageBean.getProcessId().equals("0")){
                            // Process id "0" counts as success, and the screen closes back to
                            // whatever opened it.
                            finish();
                        }else{
                            ErrorBean errorMsgBean = gson.fromJson(response.get().toString(), ErrorBean.class);
                            String str = errorMsgBean.getErrorMsg().substring(2,errorMsgBean.getErrorMsg().length());
                            Toast.makeText(ShopRegisterActivitypremise.this,str,Toast.LENGTH_SHORT).show();
                        }
                    }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Every request failure shows the same retry toast; nothing is sent again
                // automatically.
                Toast.makeText(ShopRegisterActivitypremise.this,"注册失败，请检查网络后重试",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

}
