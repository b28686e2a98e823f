/*
 * Shows a transfer-amount screen. It takes the payee mobile and an amount limit from the launching
 * intent, then sends a signed UsertransferBill request to the test endpoint during creation. From
 * a successful reply it keeps the payee's real name, username and amount. Typing into the amount
 * field turns the confirm area active and makes it clickable. Tapping it checks the entered amount
 * against the limit and either clears the field with a toast or hands the amount to
 * PayPasswordUtil.judgePayPassword for the payment-password step, while the back icon closes the
 * screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ASDABean;
import com.cn.cyrinix.xinyongfu.bean.NJHHJBean;
import com.cn.cyrinix.xinyongfu.bean.SumberBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.UsertransferBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.BBBBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPasswordUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPwdEditText;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransSucessActivity extends BaseActivity implements View.OnClickListener{
    private LinearLayout yanzheng;
    private Request<String> request;
    private String username,realname,userId;
    private String mobile;
    private SumberBean sb;
    private Gson gson;
    private String UserPhone,userPhone;
    private double amount;
    private SharedPreferences UserSp;
    private NetWorkUtils NWUtils;
    /**
     * Upper bound for the entered amount, read from the intent extra of the same name; it stays 0
     * when the extra is absent, so any positive amount is then refused in onClick.
     */
    private double mogrossamountney;
    private TextView astrict;
    private NJHHJBean njBean;
    private EditText et_money;
            private ImageView iv_back;
    private PayPwdEditText pwd6;
    private String pwd;
    private Dialog dialog,dialog3,dialog4;
    private int status;
    private String passw;
    private ASDABean asdaBean;
    private BBBBean bbbBean;
    private EditText message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sucess);
        getInstance().addActivity(this);
        if(getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
            mogrossamountney=getIntent().getDoubleExtra("mogrossamountney",0);
        }
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_money= (EditText) findViewById(R.id.et_money);
        message= (EditText) findViewById(R.id.message);
        yanzheng = (LinearLayout)findViewById(R.id.yanzheng);
        NWUtils = NetWorkUtils.GetInstance();
        gson = new Gson();
        userId = UserId.getUserId(this);
        UserSp = getSharedPreferences("ID", Context.MODE_PRIVATE);
        // Both fields read the same preference key but with different defaults; only userPhone,
        // which falls back to an empty string, goes into the request built by Time().
        UserPhone = UserSp.getString("UserPhone", "00000000000");
        userPhone = UserSp.getString("UserPhone", "");


        gson = new Gson();
        iv_back.setOnClickListener(this);
        et_money.setOnClickListener(this);
        message.setOnClickListener(this);

        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // The confirm area's click listener is attached the first time the field becomes
                // non-empty and is never removed, so clearing the field afterwards only swaps the
                // background back; onClick repeats the empty check for that reason.
                if ("".equals(et_money.getText().toString())) {
                    yanzheng.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj));


                } else {

                    yanzheng.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj_ok));
                    yanzheng.setOnClickListener(TransSucessActivity.this);

                }

            }
        });

        Time();
    }

    /**
     * Builds the transfer query from the current field values, so when called from onCreate the
     * money and paymoney fields carry whatever the amount field holds at that moment. The reply is
     * handled asynchronously and only fills realname, username and amount; nothing on screen is
     * updated from it.
     */
    private void Time() {
        UsertransferBean bean = new UsertransferBean();
            bean.setUserid(userId);
            bean.setUsername(userPhone);
            bean.setMobile(mobile);
            bean.setMoney(et_money.getText().toString());
            bean.setPaymoney(et_money.getText().toString());
        // The remote order id is the user id followed by a 14-digit local timestamp, so two calls
        // within the same second produce the same id.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = sf.format(new Date());
        bean.setRemoteorderid(userId + format);
            request = NWUtils.PostString(UrlTestBean.TestUrl, getApplication());
             request.add("wAction", WActionBean.UsertransferBill);
            request.add("wParam", new Gson().toJson(bean));
        // The signature is the uppercase MD5 of the action name, the bean's JSON, the literal 1
        // and the WActionBean.Md5 constant, joined in that order; the JSON is serialized again
        // here and has to match the wParam text for the signature to agree.
        String lc = WActionBean.UsertransferBill + new Gson().toJson(bean) + 1 + WActionBean.Md5;
        String wSign = Md5Utils.encode(lc).toUpperCase();
        request.add("wSign", wSign);
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                njBean = gson.fromJson(response.get().toString(), NJHHJBean.class);
                // A processId of "0" counts as success; the order details are copied only when
                // ipsorder is also present, otherwise the earlier field values stay.
                if ("0".equals(njBean.getProcessId())) {
                    if (njBean.getIpsorder() != null) {
                        realname = njBean.getIpsorder().getRealname();
                        username = njBean.getIpsorder().getUsername();
                        amount = njBean.getIpsorder().getAmount();
                    }
                }
            }


            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(TransSucessActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();

            }


            @Override
            public void onFinish(int what) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.yanzheng:
                    // Reached even with an empty field, because the listener stays attached after
                    // the text is cleared; parsing an empty string below would throw.
                    if ("".equals(et_money.getText().toString())) {
                        break;
                    }
                    // Example: with a limit of 500, "600" is refused and the field is cleared,
                    // while "500" passes because only a strictly larger amount is refused.
                    if(Double.parseDouble(et_money.getText().toString())> mogrossamountney) {
                        Toast.makeText(this, "提现金额超限", Toast.LENGTH_SHORT).show();
                        et_money.setText(null);

                    }else {

                    // The entered text, not the parsed number, is passed on as the amount to
                    // confirm with the payment password.
                    PayPasswordUtil.judgePayPassword(this,et_money.getText().toString(),new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String payPassword) {


                            }

                            @Override
                            public void error() {

                            }
                        });

                }

                break;
                
            default:
                break;
        }
    }
}
