/*
 * Merchant login screen: checks that the phone field has 11 characters and the password at least
 * 6, then runs two chained server requests. The first, tagged with the ShopLog action, returns the
 * seller; on a processId of "0" the phone is saved under "shop_id", later read by
 * SettingShopPasswordStepTwoActivity, and RequestNW sends a signed UsersLog_JJ request for that
 * seller id. Every view click goes through one onClick switch, and both the cancel link and the
 * back key leave for MyCenterActivity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ShopLogMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.ShopBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Acts as its own click listener; the request and gson fields are shared by both requests, and
 * RequestNW overwrites request with its own.
 */
public class ShopActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_password;
    private TextView forgetPD;
    private TextView tv_cencle;
    private LinearLayout ll_register;
    private LinearLayout ll_log;
    private NetWorkUtils NWUtlis;
    private Gson gson;
    private Request<String> request;
    private ErrorBean EB;
    private ShopLogMessageBean SLMB;
    private EditText et_phone;
    private ImageView iv_delete;
    /**
     * Handle on the "ID" preferences; reassigned in RequestNW before the "shop" key is written.
     */
    private SharedPreferences sp ;
    String  ss ;

    int inputType_password = InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_VARIATION_PASSWORD;
    //手机号输入类型
    int inputType_number = InputType.TYPE_CLASS_NUMBER;

    private TextView tv_show;
    private static boolean mBackKeyPressed;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        BaseActivity.getInstance().addActivity(this);
        sp = getSharedPreferences( "ID", MODE_PRIVATE);
        forgetPD = findViewById(R.id.forgetPD);
        tv_cencle = findViewById(R.id.tv_cencle);
        ll_register = findViewById(R.id.ll_register);
        ll_log = findViewById(R.id.ll_log);
        et_password = findViewById(R.id.et_password);
        et_phone = findViewById(R.id.et_phone);
        iv_delete = findViewById(R.id.iv_delete);
        tv_show = findViewById(R.id.tv_show);

         // Shared network helper; both requests are built and started through it.
         NWUtlis = NetWorkUtils.GetInstance();

        forgetPD.setOnClickListener(this);
        tv_cencle.setOnClickListener(this);
        ll_register.setOnClickListener(this);
        ll_log.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_show.setOnClickListener(this);

        gson = new Gson();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgetPD:

                // Shows the customer-service number in a plain dialog; nothing else happens on
                // this tap.
                AlertDialog builder = new AlertDialog.Builder(this).create();

                builder.setTitle("联系客服");  //标题
                builder.setMessage("0000-1234567" + "\n");
                builder.show();

                break;
            case R.id.ll_register:

                // Opened through startActivityWithAnimation; this screen is not finished, so
                // returning from registration lands here.
                startActivityWithAnimation(new Intent(this,ShopRegisterActivitypremise.class));
                break;

            case R.id.tv_cencle:

                // Cancel opens MyCenterActivity and finishes this screen, the same as
                // onBackPressed.
                startActivity(new Intent(this, MyCenterActivity.class));
                finish();

                break;
            case R.id.iv_delete:

                et_phone.setText("");

                break;
            case R.id.tv_show:

                String s = tv_show.getText().toString().trim();
                // The label text doubles as the state: "显示" means the password is currently
                // masked, so tapping unmasks it and switches the label to "隐藏".
                if ("显示".equals(s)) {
                    tv_show.setText("隐藏");
                    //显示密码
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    tv_show.setText("显示");
                    //隐藏密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text.
                CharSequence text = et_password.getText();
                if (text instanceof Spannable) {
                    Spannable spanText = (Spannable) text;
                    Selection.setSelection(spanText, text.length());
                }
                break;

            case R.id.ll_log:

                // The keyboard is dismissed before validation so the toasts below are not hidden
                // behind it.
                CanclePeekDecor();


/*
* 手机号和密码
* */


                final String phone = et_phone.getText().toString();
                String password = et_password.getText().toString();

                /*
                 * 手机号验证
                 * */

                if (phone.length() != 11) {
                    // Only the length is checked, so a 10-character input is rejected here and
                    // nothing is sent.
                    Toast.makeText(this, "用户名不正确", Toast.LENGTH_SHORT).show();
                    return;
                }
                /*
                * 密码验证
                * */

                if (password.length() < 6) {
                    // A length below 6 stops here; 6 or more passes with no further check.
                    Toast.makeText(this, "密码不能小于6位", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The login request is built fresh on each tap and replaces the shared request
                // field.
                request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
                request.add("wAction", WActionBean.ShopLog);

                //请求服务器网络

                NWUtlis.StartRequest(request, new OnResponseListener() {
                    @Override
                    public void onStart(int what) {
                        // A waiting toast appears each time the request begins.
                        Toast.makeText(ShopActivity.this, "请稍候..", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSucceed(int what, Response response) {
               /*
               * 错误判定
                * */
                        if (response.get().toString().length() < 100) {

                            // Replies shorter than 100 characters are taken as errors; the message
                            // loses its first two characters before display, e.g. "ABtext" shows
                            // as "text".
                            EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                            String msg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                            Toast.makeText(ShopActivity.this, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            // Longer replies are parsed as a login result; a processId other than
                            // "0" gives no visible feedback.
                            SLMB = gson.fromJson(response.get().toString(), ShopLogMessageBean.class);
                            if (SLMB.getProcessId().equals("0")) {
                                SharedPreferences sp_shop = getSharedPreferences("shop_id", MODE_PRIVATE);
                                // commit writes synchronously, so the account is stored before the
                                // second request starts; this trimmed phone is what
                                // SettingShopPasswordStepTwoActivity later sends as
                                // seller_account.
                                sp_shop.edit().putString("shop_id", phone.trim()).commit();
                                RequestNW(SLMB.getSeller().getId());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                        // Any network failure of the login request only shows a short failure
                        // toast.
                        Toast.makeText(ShopActivity.this, "失败..", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * peekDecorView returns null when the window has no decor view yet; then there is no window
     * token and nothing is hidden.
     */
    public void CanclePeekDecor() {
        //回收键盘
        View peekDecorView = getWindow().peekDecorView();
        if (null != peekDecorView) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }
    /**
     * Second login step for the seller id from the first reply; unlike the login request, it adds
     * wParam and wSign to the action.
     */
    private void RequestNW(final int id) {
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());

        ShopBean shopBean = new ShopBean();
        // The id is sent as a string, e.g. 42 becomes "42".
        shopBean.sellerid = id + "";

        request.add("wAction", WActionBean.UsersLog_JJ);
        request.add("wParam", gson.toJson(shopBean).toString());

        // The signature input is action, parameter JSON, "1" and the WActionBean.Md5 value joined
        // in that order, then MD5-encoded and upper-cased; the separate Gson instance serializes
        // the same ShopBean, so its text matches wParam.
        String strPost = WActionBean.UsersLog_JJ + new Gson().toJson(shopBean).toString() + "1" + WActionBean.Md5;
        request.add("wSign", Md5Utils.encode(strPost).toUpperCase());
        //发送

        NWUtlis.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // Replies shorter than 60 characters store the seller id under "shop" in the "ID"
                // preferences; longer ones are parsed as UserMessageBean.
                if (response.get().toString().length() < 60) {

                    sp = getSharedPreferences("ID", MODE_PRIVATE);
                    sp.edit().putString("shop", id + "").commit();
                } else {
                    UserMessageBean SLMB = gson.fromJson(response.get().toString(), UserMessageBean.class);
                    if (SLMB.getProcessId().equals("0")) {
                        // Only a seller state of "1" gives visible feedback, a success toast.
                        if(SLMB.getSeller().getState().equals("1")) {
                            Toast.makeText(ShopActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        }else if(!TextUtils.isEmpty(SLMB.getSeller().getMobile())&&!SLMB.getSeller().getState().equals("2")){

                        }else if(SLMB.getSeller().getState().equals("3")){

                        }
                    }
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never returns to a previous screen: it opens MyCenterActivity and closes this one.
        startActivity(new Intent(this, MyCenterActivity.class));
        finish();
    }
}
