/*
 * Lets the user send money to another account identified by mobile number. Typing an 11-digit
 * number runs a lookup (checkIfCertification) that fills transfeBean, shows the recipient's name
 * and sets next. The transfer button checks the phone and amount, requires next, then opens
 * ChangePayUtils, whose callbacks choose a payment path. The paths are a bank card confirmed by
 * password and then an SMS code, the balance confirmed by password, a path that posts account=1,
 * or adding a bank card. On success each path shows a dialog that finishes this screen and
 * TransfeXinyongfuActivity1.instance. The view fields are filled by ButterKnife.bind in onCreate
 * and must not be used before that call.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.TransfeBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingleBig;
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialog;
import com.cn.cyrinix.xinyongfu.widget.onJumpClick;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import org.json.JSONObject;

public class TransfeXinyongfuActivity extends BaseActivity {
    /**
     * The seven view fields below are package-private so the generated ViewBinder can assign and
     * null them directly.
     */
    ImageView iv_xing;
    TextView tv_gathering_name;
    EditText et_phone;
    EditText et_money;
    Button transfer;
    RelativeLayout iv_back;
    TextView transferrecord;
    /**
     * Recipient returned by the last successful phone lookup; its otherId is sent with every
     * payment request and bank-binding intent.
     */
    private TransfeBean transfeBean;
    /**
     * Gate for the transfer button: set true only after a lookup returns 200, and reset to false
     * on every edit of the phone field, so editing the number blocks payment until a new lookup
     * succeeds.
     */
    private boolean next;
    private Dialog dialog;
    private Context mContext;
    /**
     * Set to the newest instance in onCreate so the success dialog, here or on another screen, can
     * finish it.
     */
    public static AppCompatActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferxyf);
        // Registers this screen with BaseActivity's activity list so it can be managed together
        // with the other open screens.
        BaseActivity.getInstance().addActivity(this);
        ButterKnife.bind(this);
        mContext = this;
        instance = this;
        showMsg();
        // initListener needs the views bound, so it must follow ButterKnife.bind; it also adds a
        // watcher to et_money before the two-decimal watcher below.
        initListener();
        initOnClick();
        //设置输入的金额保留两位小数
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of the amount is passed to EditUtils.setSaveTwoNumber together with
                // the field, which limits the amount to two decimal places.
                EditUtils.setSaveTwoNumber(s.toString(), et_money);
            }
        });
    }


    /**
     * Shows a safety notice when the screen opens: the money goes straight to the other account
     * and cannot be refunded, so the user should verify the recipient first; the button only
     * dismisses it.
     */
    private void showMsg() {
        new CenterToastSingleBig(this)
                .setTitleText("安全提示")
                .setContentText("   付款后资金将直接进入对方账户，无法退款。为保障安全，请核实对方身份后支付。")
                .setBtnText("知道了")
                .setOnClickListener(new onJumpClick() {
                    @Override
                    public void onJumpClick(CenterToastSingleBig toastSingle) {
                        toastSingle.dismiss();
                    }
                })
                .show();
    }

    private void initOnClick() {
        transferrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, TransferRecordActivity.class));
                // Records an analytics event under the same name used for the transfer button
                // itself.
                MobclickAgent.onEvent(TransfeXinyongfuActivity.this, "transfer_transfer");
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // peekDecorView returns null if the window has no decor view yet, in which case
                // there is no keyboard to hide.
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                finish();
            }
        });
        transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                // Checks run in order and each stops at the first failure: empty phone, invalid
                // phone, empty amount, zero-like amount, amount rejected by isDian, then a missing
                // recipient lookup.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(arg0.getContext(), "请先输入手机号");
                    return;
                }
                if (!RegexUtils.checkMobile(et_phone.getText().toString())) {
                    ToastUtils.showShortToastForCenter(arg0.getContext(), "请输入正确的手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_money.getText().toString())) {
                    ToastUtils.showShortToastForCenter(arg0.getContext(), "请输入金额");
                    return;
                }
                // Only these exact trimmed strings count as zero, e.g. "0.00" is cleared with an
                // error toast, while "0.000" passes this check and goes on to the isDian test.
                if (!"0".equals(et_money.getText().toString().trim()) &&
                        !TextUtils.isEmpty(et_money.getText().toString().trim()) &&
                        !"0.0".equals(et_money.getText().toString().trim()) &&
                        !"0.00".equals(et_money.getText().toString().trim()) &&
                        !"0.0.".equals(et_money.getText().toString().trim())) {
                    if (EditUtils.isDian(et_money.getText().toString())) {
                        ToastUtils.showShortToastForCenter(arg0.getContext(), "请输入正确金额");
                        et_money.getText().clear();
                        return;
                    }
                    // next is true only after a 200 lookup for the current number, which also
                    // guarantees transfeBean is non-null for the callbacks below.
                    if (!next) {
                        ToastUtils.showShortToastForCenter(arg0.getContext(), "请检查网络连接");
                        return;
                    }
                    MobclickAgent.onEvent(TransfeXinyongfuActivity.this, "transfer_transfer");
                    // The 0 arguments and the amount configure the payment-method picker; its
                    // listener callbacks define what each chosen method does.
                    new ChangePayUtils(TransfeXinyongfuActivity.this, 0, et_money.getText().toString(), 0, new ChangePayonClickListener() {
                        @Override
                        public void bankItemClick(String bankid, String bankname, String bankcard, String banktype, final String name, final String idnumber, final String bankPhone, final String bankLimit, final String banknamearea) {
                            // Bank card path: password first, then a GetSmsCodeDialog built from
                            // the card details; the code entered there is handed to
                            // transfer(GetSmsCodeDialog, String).
                            new PayPasswordDialog(TransfeXinyongfuActivity.this, et_money.getText().toString(), new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(final String pass) {
                                    final GetSmsCodeDialog getSmsCodeDialog = new GetSmsCodeDialog(TransfeXinyongfuActivity.this, name, idnumber, bankcard, banknamearea, bankLimit, bankname, bankPhone, et_money.getText().toString());
                                    getSmsCodeDialog.setOnFinshListener(new Function2<GetSmsCodeDialog, String, Unit>() {
                                        @Override
                                        public Unit invoke(GetSmsCodeDialog smsCodeDialog, String s) {
                                            transfer(smsCodeDialog, s);
                                            return null;
                                        }
                                    });
                                    getSmsCodeDialog.show();
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }

                        @Override
                        public void SinaCardPay() {

                        }

                        @Override
                        public void accountPay() {
                            // Balance path: the entered password is passed on to accountTransfe,
                            // which encodes it before sending.
                            new PayPasswordDialog(TransfeXinyongfuActivity.this, et_money.getText().toString(), new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(String pass) {
                                    accountTransfe(pass);
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }

                        @Override
                        public void licaiAccountPay() {
                            new PayPasswordDialog(TransfeXinyongfuActivity.this, et_money.getText().toString(), new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(String pass) {
                                    // This path sends account=1 through transfer(int) once the
                                    // password dialog reports success.
                                    transfer(1);
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }

                        @Override
                        public void addBank() {
                            // Opens bank-card binding with the amount, tradetype "6" and the
                            // recipient's otherId, so that screen can continue the transfer after
                            // binding.
                            Intent intent = new Intent(TransfeXinyongfuActivity.this, AddBankActivity.class);
                            intent.putExtra("money", et_money.getText().toString());
                            intent.putExtra("type", "转账绑卡二合一");
                            intent.putExtra("tradetype", "6");
                            intent.putExtra("otherid", transfeBean.getOtherId());
                            startActivity(intent);
                        }

                        @Override
                        public void fenqiPay(Double creditid, int stagenumber) {

                        }
                    });
                } else {
                    et_money.getText().clear();
                    ToastUtils.showShortToastForCenter(arg0.getContext(), "请输入正确金额");
                }
            }
        });
    }

    /**
     * Posts the transfer through NetUtil with the recipient id, amount and i as the account value.
     * Only the first callback acts: it hides the progress shown at the start and shows the success
     * dialog; the other two callbacks return without doing anything.
     */
    private void transfer(int i) {
        showPregress();
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("touid", transfeBean.getOtherId());
        treeMap.put("money", et_money.getText().toString());
        treeMap.put("account", i + "");
        NetUtil.INSTANCE.post(UrlTestBean.TestUrl + "/b2c/trans/transPay", this, treeMap, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                dismissProgress();
                showSuccessDialog();
                return null;
            }
        }, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
    }

    /**
     * Completes a bank-card transfer with the SMS code. A loading dialog is shown first and
     * stopped in every response branch. On 200 the SMS dialog is also closed and success shown; on
     * 201 the body's MessageBean message is toasted; any other code gets a network-error toast.
     */
    private void transfer(GetSmsCodeDialog getSmsCodeDialog,String smsCode){
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String,String> treeMap = new TreeMap<>();
        treeMap.put("userId", MyApplication.userId);
        treeMap.put("smsCode", smsCode);
        treeMap.put("otherId", transfeBean.getOtherId());
        RequestUtils.startRequestPost( UrlTestBean.TestUrl + "/ysb/pay/transferPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int id, Response response) {
                if (response.code() == 200){
                    DialogUtils.stopDialogShow(TransfeXinyongfuActivity.this);
                    getSmsCodeDialog.dismiss();
                    showSuccessDialog();
                }else if(response.code() == 201){
                    DialogUtils.stopDialogShow(TransfeXinyongfuActivity.this);
                    MessageBean msgBean = new Gson().fromJson(body,MessageBean.class);
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this,msgBean.getMsg());
                }else{
                    DialogUtils.stopDialogShow(TransfeXinyongfuActivity.this);
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * Pays from the balance with tradetype "6", the encoded password and the tx value. 200 shows
     * success, 201 a "transaction failed" toast, and any other code a network-error toast.
     */
    private void accountTransfe(String pass) {
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tradetype", "6");
        treeMap.put("money", et_money.getText().toString());
        treeMap.put("otherid", transfeBean.getOtherId());
        treeMap.put("paypwd", PayPassEncryptUtils.encode(pass));
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/balancePay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int id, Response response) {
                if (response.code() == 200) {
                    showSuccessDialog();
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "交易失败");
                } else {
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * The button finishes the static instance and TransfeXinyongfuActivity1.instance if set, then
     * this activity, so the whole transfer flow closes.
     */
    private void showSuccessDialog() {
        DialogUtils.dialogSuccessOne(this, "转账成功", "确定", new DialogButtonListener() {
            @Override
            public void button(Dialog dialog) {
                dialog.dismiss();
                if (null != instance) {
                    instance.finish();
                }
                if (null != TransfeXinyongfuActivity1.instance) {
                    TransfeXinyongfuActivity1.instance.finish();
                }
                finish();
            }
        });
    }
    /**
     * Created in a field initializer, so the no-argument Handler is tied to the Looper of the
     * thread constructing the activity.
     */
    private Handler mHandler = createHandler();
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only messages with what == 1 are handled, and their obj is cast to String and
                // parsed as JSON; messages with any other what value go straight to
                // super.handleMessage.
                String strRet = (String) msg.obj;
                if (msg.what == 1) {
                    JSONObject objResut = BaseHelper.string2JSON(strRet);
                    String resultPay = objResut.optString("ret_code");
                    String retMsg = objResut.optString("ret_msg");
                    LogUtil.e("retMsg", retMsg);
                    if ("0000".equals(resultPay)) {//成功

                        DialogUtils.dialogSuccessOne(TransfeXinyongfuActivity.this, "转账成功", "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                                if (null != instance) {
                                    instance.finish();
                                }
                                if (null != TransfeXinyongfuActivity1.instance) {
                                    TransfeXinyongfuActivity1.instance.finish();
                                }
                                finish();
                            }
                        });
                    } else if ("2008".equals(resultPay)) {
                        String result_pay = objResut.optString("result_pay");
                        if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                            LogUtil.e("retMsg1", retMsg);
                        }
                    } else {
                        // Any other ret_code shows the server's ret_msg in a warning dialog whose
                        // button only dismisses it.
                        DialogUtils.dialogWaringOne(TransfeXinyongfuActivity.this, retMsg, "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Builds a card payment request with card number, bank name, encoded password, recipient,
     * amount and tradetype "6"; the response callback reads the status code without acting on it.
     */
    private void transferAccounts(String pass, String cardNo, String bankName) {
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("bankcard", cardNo);
        treeMap.put("paypwd", PayPassEncryptUtils.encode(pass));
        treeMap.put("otherid", transfeBean.getOtherId());
        treeMap.put("money", et_money.getText().toString());
        treeMap.put("tradetype", "6");
        treeMap.put("bankname", bankName);
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int id, Response response) {
                response.code();
            }
        });
    }

    private void initListener() {
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Cleared before any check, so a shorter, invalid or still-pending number can
                // never leave an earlier recipient enabled.
                next = false;
                // Example: at 11 digits that pass checkMobile, a lookup starts. An invalid number
                // is cleared, which fires this watcher again with length 0 and hides the recipient
                // name and star.
                if (s.length() >= 11) {
                    if (RegexUtils.checkMobile(s.toString())) {
                        checkIfCertification(s.toString());
                    } else {
                        ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "请输入正确的手机号");
                        et_phone.setText("");
                    }
                } else {
                    // The non-short-circuit & evaluates both sides, but both views are hidden only
                    // when both are currently visible.
                    if (tv_gathering_name.getVisibility() == View.VISIBLE & iv_xing.getVisibility() == View.VISIBLE) {
                        tv_gathering_name.setVisibility(View.GONE);
                        iv_xing.setVisibility(View.GONE);
                     }
                }
            }
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                boolean isNotEmpty = s.length() != 0;
                // Highlights the button for any non-empty amount except exactly "0". For example,
                // "0" or "" gives shape_button, while "0.5" or "0.0" gives shape_loging.
                if (!"0".equals(s.toString()) & isNotEmpty) {
                    transfer.setBackgroundResource(R.drawable.shape_loging);
                } else {
                    transfer.setBackgroundResource(R.drawable.shape_button);
                }

            }


        });
    }

    /**
     * Looks up the recipient by mobile number. 200 parses transfeBean, shows the name and star and
     * sets next. 201 and 202 toast and clear the phone; 203 clears it and shows the error dialog;
     * 503 toasts "server busy". Other codes change nothing.
     */
    private void checkIfCertification(final String s) {
        TreeMap<String, String> treeMap = new TreeMap();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("moblie", s);
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/transfer/checkIfCertification.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int id, Response response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    transfeBean = gson.fromJson(body, TransfeBean.class);
                    tv_gathering_name.setVisibility(View.VISIBLE);
                    tv_gathering_name.setText(transfeBean.getName());
                    iv_xing.setVisibility(View.VISIBLE);
                    next = true;
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "该用户不存在");
                    // Clearing the phone fires its watcher again, which keeps next false and hides
                    // the name and star.
                    et_phone.setText("");
                } else if (response.code() == 202) {
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "不能给自己转账");
                    et_phone.setText("");
                } else if (response.code() == 203) {
                    et_phone.setText("");
                    showDialog();
                }else if(response.code() == 503){
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity.this, "服务器繁忙，请稍候重试");
                }
            }
        });
    }

    private void showDialog() {

        // Kept in the dialog field so the OK button's listener can dismiss it;
        // setCanceledOnTouchOutside(false) makes OK the way to close it by touch.
        dialog = new Dialog(TransfeXinyongfuActivity.this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        View inflate = View.inflate(TransfeXinyongfuActivity.this, R.layout.dialog_error, null);
        RelativeLayout ok = (RelativeLayout) inflate.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard if the window still has a decor view, the same way the back
        // button does.
        View v = getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
