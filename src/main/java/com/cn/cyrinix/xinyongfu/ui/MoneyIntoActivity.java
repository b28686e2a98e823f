/*
 * Lets the user enter an amount to move in and sends it on to the bank-selection screen. It also
 * holds two signed POST flows. One is `startPay_Zj`, started from `onActivityResult` with the bank
 * account the picker returns. The other is `RequestData`, which the handler calls when a pay
 * result with `ret_code` "0000" arrives. Both flows send `wAction`, a Gson-serialized `wParam` and
 * an uppercase MD5 `wSign`, and read the reply as a bean whose `processId` "0" means success. The
 * text watcher colours the submit button by whether the amount field is empty.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BankDetailMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.StartPayMessageBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.UserBuyDayMoneyMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.StartPayZJDayGood;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBuyDayMoneyBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import org.json.JSONObject;

public class MoneyIntoActivity extends BaseActivity implements View.OnClickListener{
   private Gson gson;
    private LinearLayout ll_one;
    private LinearLayout ll_commit_apply;
    private EditText et_money_into;
    private ImageView iv_back_particulars;
    /**
     * Filled from the launching intent's "remainlimit" extra; it stays 0 when the extra is absent.
     */
    int remainlimit = 0;
    private Request<String> request;
    private NetWorkUtils NWUtils;
    private BankDetailMessageBean.UserBankInfosBean UBIB;
    private ErrorBean EB;
    private String userNumber;
    private boolean bla = false;
    private UserBuyDayMoneyBean UBDMB;
    private UserBuyDayMoneyMessageBean UBDMMB;
    String time;
    /**
     * Built during field initialization, so the no-argument `Handler` binds to the looper of the
     * thread constructing the activity, which for an activity is the main thread.
     */
    private Handler mHandler = this.createHandler();
    String timeString;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_into);
        // Registers this screen with the shared activity registry from `BaseActivity`.
        getInstance().addActivity(this);
        NWUtils = NetWorkUtils.GetInstance();
        gson = new Gson();
        userNumber = UserId.getUserNumber(this);

        ll_one = findViewById(R.id.ll_one);
        ll_commit_apply = findViewById(R.id.ll_commit_apply);
        et_money_into = findViewById(R.id.et_money_into);
        iv_back_particulars = (ImageView) findViewById(R.id.iv_back_particulars);
        // Passes the current field value (0) as the default, so a missing extra leaves it at 0.
        remainlimit = getIntent().getIntExtra("remainlimit", remainlimit);
        iv_back_particulars.setOnClickListener(this);
        ll_commit_apply.setOnClickListener(this);
        et_money_into.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // `EditUtils` gets the raw text and the field on every change before the button
                // state is updated.
                EditUtils.setSaveTwoNumber(editable.toString(), et_money_into);
                // Any non-empty text, even just ".", shows the enabled background and sets `bla`;
                // clearing the field restores the plain background.
                if (editable.length() > 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.addcard_sure_bj_ok);
                    ll_commit_apply.setBackgroundDrawable(drawable);
                    bla = true;
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.addcard_sure_bj);
                    ll_commit_apply.setBackgroundDrawable(drawable);
                    bla = false;
                }
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.ll_commit_apply://提交申请
                // The length check short-circuits first, so empty text never reaches
                // `Double.valueOf`; text that is not a number, such as ".", makes `Double.valueOf`
                // throw `NumberFormatException`, and "0" or "-1" gets the toast.
                if (et_money_into.getText().length() == 0 || (Double.valueOf(et_money_into.getText().toString().trim()) <= 0)) {
                    Toast.makeText(this, "请输入正确金额", Toast.LENGTH_SHORT).show();
                } else {
                    // Forwards the trimmed amount, an empty shop, the user number and a fixed
                    // "Monse" value to `ReturnBankActivity`, then finishes so back navigation
                    // skips this screen.
                    Intent ll = new Intent(this, ReturnBankActivity.class);
                    ll.putExtra("money",et_money_into.getText().toString().trim());
                    ll.putExtra("shop","");
                    ll.putExtra("userNumber",userNumber);
                    ll.putExtra("Monse","claw");
                    startActivity(ll);
                    finish();
                }
                break;
        }
    }

    /**
     * Posts a day-money purchase for the current user with an empty bank id, the typed amount and
     * `timeString` as the remote order id.
     */
    private void RequestData() {
        UBDMB =new UserBuyDayMoneyBean();

        UBDMB.userid = UserId.getUserId(MoneyIntoActivity.this);
        UBDMB.username = UserId.getUserNumber(MoneyIntoActivity.this);
        UBDMB.bankinfoid = "";
        UBDMB.paymoney = et_money_into.getText().toString().trim();
        UBDMB.remoteorderid = timeString;
        request = NWUtils.PostString(UrlTestBean.TestUrl, this.getApplication());
        request.add("wAction", WActionBean.UserBuyDayMoney);
        request.add("wParam", (new Gson()).toJson(UBDMB));
        // The plaintext reuses the same Gson serialization of `UBDMB` that was sent as `wParam`,
        // so the digest is computed over exactly the sent text.
        String plainTest = WActionBean.UserBuyDayMoney + (new Gson()).toJson(UBDMB).toString() + "1" + WActionBean.Md5;
        String sign = Md5Utils.encode(plainTest).toUpperCase();//签名,MD5(wAction+wParam+"1"+Md5)
        request.add("wSign", sign);
        NWUtils.StartRequest(request, new OnResponseListener() {
            @Override
            public void onStart(int what) {
                Toast.makeText(MoneyIntoActivity.this, "请稍候..", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSucceed(int what, Response response) {
                // Any body shorter than 100 characters is read as an `ErrorBean`; longer bodies
                // are parsed as the purchase reply.
                if (response.get().toString().length() < 100) {
                    EB = gson.fromJson(response.get().toString(), ErrorBean.class);
                    // Drops the first two characters of the error message before showing it; a
                    // message shorter than two characters makes `substring` throw.
                    String errorMsg = EB.getErrorMsg().substring(2, EB.getErrorMsg().length());
                    Toast.makeText(MoneyIntoActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                } else {
                    UBDMMB = gson.fromJson(response.get().toString(),UserBuyDayMoneyMessageBean.class);
                    // Only `processId` "0" closes the screen; any other value leaves it open with
                    // no message.
                    if (UBDMMB.getProcessId().equals("0")) {
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                Toast.makeText(MoneyIntoActivity.this, "转入失败，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Reads `msg.obj` as a string and acts only on `what == 1`.
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String data = (String) msg.obj;
                if (msg.what == 1) {

                    // 处理返回真
                    JSONObject json = BaseHelper.string2JSON(data);
                    String retMsg = "";
                    // The `optString` calls return "" for missing keys, so an absent `ret_code`
                    // falls through to the dialog branch with an empty message.
                    String ret_code = json.optString("ret_code");
                    retMsg = json.optString("ret_msg");

                    if ("0000".equals(ret_code)) {

                        // 成功
                        Toast.makeText(MoneyIntoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // `RequestData` only starts the asynchronous request; `finish()` runs
                        // right after, before its reply arrives.
                        RequestData();
                        finish();


                    } else if ("2008".equals(ret_code)) {
                        //未知,用户看最终支付是否成功

                        if ("PROCESSING".equalsIgnoreCase(json.optString("result_pay"))) {
                            LogUtil.e("retMsg1", retMsg);
                        }

                    } else {
                        // 其他状态
                        DialogUtils.dialogWaringOne(MoneyIntoActivity.this, retMsg, "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }


                }
                // Every message, including those with other `what` values, is passed on to the
                // base `Handler`.
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Pays from the chosen bank account: the id, user id and binding value come from `UBIB`, and
     * the amount comes from the input field read at call time.
     */
    public void startPay_Zj(BankDetailMessageBean.UserBankInfosBean UBIB) {
        StartPayZJDayGood  startPayZJDayGood = new StartPayZJDayGood();
        // Appending "" turns the numeric id into the string form the bean field holds.
        startPayZJDayGood.bankinfoid = UBIB.getId() + "";
        startPayZJDayGood.paymoney = et_money_into.getText().toString().trim();
        startPayZJDayGood.remark = "";
        startPayZJDayGood.userid = UBIB.getUserid()+"";
            startPayZJDayGood.username = UBIB.getUsername();
            startPayZJDayGood.txsnbinding = UBIB.getTxsnbinding();
            request = NWUtils.PostString(UrlTestBean.TestUrl, this.getApplication());
            request.add("wAction", WActionBean.UserBuyDayMoney_zj);
            request.add("wParam", (new Gson()).toJson(startPayZJDayGood));
            // Signed like `RequestData`, but with the `UserBuyDayMoney_zj` action and the
            // serialized `startPayZJDayGood`.
            String plainTest = WActionBean.UserBuyDayMoney_zj + (new Gson()).toJson(startPayZJDayGood).toString() + "1" + WActionBean.Md5;
            String sign = Md5Utils.encode(plainTest).toUpperCase();
            request.add("wSign", sign);
            NWUtils.StartRequest(request, new OnResponseListener() {
                @Override
                public void onStart(int what) {
                    Toast.makeText(MoneyIntoActivity.this, "请稍候..", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSucceed(int what, Response response) {

                    // Unlike `RequestData`, there is no length check, so every successful response
                    // is parsed as a `StartPayMessageBean`.
                    StartPayMessageBean mBean = gson.fromJson(response.get().toString(), StartPayMessageBean.class);
                    if (mBean.getProcessId().equals("0")) {
                        Toast.makeText(MoneyIntoActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }

                @Override
                public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                    Toast.makeText(MoneyIntoActivity.this, "转入失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinish(int what) {

                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent returns before `super.onActivityResult`, so no payment starts.
        if(data==null){
            return;
        }

        // Takes the account from the "data" extra whatever the request or result code is; if the
        // extra is absent, `UBIB` is null and `startPay_Zj` fails on `UBIB.getId()`.
        UBIB =(BankDetailMessageBean.UserBankInfosBean) data.getSerializableExtra("data");//转入"正金"的账户
        startPay_Zj(UBIB);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
