/*
 * Lets the user pay an entered amount to another user who is identified by Intent extras. onCreate
 * binds the views, registers with EventBus and shows a safety notice. It then wires the amount
 * watcher, fills in the recipient header and sets the click listeners, in that order. Tapping the
 * transfer button checks the amount and opens a ChangePayUtils chooser, whose callbacks branch to
 * fenqiPay, accountPay, licaiAccountPay, addBank or bankItemClick. The password-based branches
 * collect the pay password in a dialog first. otherId, read in initview, goes into every payment
 * request and intent built here, and the success dialogs close this screen.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.pay.BalancePay;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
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
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TransfeXinyongfuActivity1 extends BaseActivity implements View.OnClickListener {

    /**
     * A TextView, not an editor, that shows the recipient's masked mobile number set in initview.
     */
    TextView et_phone;
    EditText et_phone2;
    EditText et_money1;
    RelativeLayout iv_back;
    Button transfer;
    TextView name;
    ImageView iv_xing;
    TextView transfer_record;
    TextView Realname;
    private Context mContext;
    /**
     * Recipient details are read from the launching Intent in initview; each stays null if its
     * extra is absent.
     */
    private String otherMobile;
    private String otherName;
    private String otherId;
    /**
     * Static handle to the most recently created instance, assigned in onCreate, so success
     * dialogs and other screens can finish it.
     */
    public static AppCompatActivity instance;

    private Handler mHandler = createHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferxyf1);
        // Binding must happen before dataListener, initview and initListener, because they all
        // dereference the bound view fields.
        ButterKnife.bind(this);
        mContext = this;
        instance = this;
        BaseActivity.getInstance().addActivity(this);
        // Paired with unregister in onDestroy; it lets onEvent receive the String event that
        // closes this screen.
        EventBus.getDefault().register(this);
        showMsg();
        dataListener();
        initview();
        initListener();
    }

    /**
     * Shows, on every creation, a notice that payments go straight into the other account and
     * cannot be refunded; its button only dismisses it.
     */
    private void showMsg() {
        new CenterToastSingleBig(this)
                .setTitleText("安全提示")
                .setContentText("   付款后资金将直接进入对方账户，无法退款。为保障安全，请核实对方身份后支付。")
                .setBtnText("知道了")
                .setOnClickListener(new onJumpClick() {
                    @Override
                    public void onJumpClick(CenterToastSingleBig centerToastSingleBig) {
                        centerToastSingleBig.dismiss();
                    }
                }).show();

    }

    private void dataListener() {
        et_money1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The colour check below reads s after setSaveTwoNumber has run. As written, any
                // non-empty text other than exactly "0" selects shape_loging, for example "0.5" or
                // "0.00", while "" or "0" selects shape_button. Only the look of the button
                // changes; onClick does its own amount check.
                EditUtils.setSaveTwoNumber(s.toString(), et_money1);
                boolean canInput = s.length() != 0;
                if (!s.toString().equals("0") & canInput) {
                    transfer.setBackgroundResource(R.drawable.shape_loging);
                } else {
                    transfer.setBackgroundResource(R.drawable.shape_button);
                }
            }
        });
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        et_phone.setOnClickListener(this);
        transfer.setOnClickListener(this);

        // The record link uses its own listener rather than onClick: it opens
        // TransferRecordActivity and logs an analytics event.
        transfer_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, TransferRecordActivity.class));
                MobclickAgent.onEvent(TransfeXinyongfuActivity1.this, "transfer_transferRecord");
            }
        });

    }

    /**
     * Masked mobile, name and star icon appear only when both otherMobile and otherName are
     * non-empty; otherwise the layout defaults stay. otherId is read either way.
     */
    private void initview() {
        if (getIntent() != null) {

            otherMobile = getIntent().getStringExtra("otherMobile");
            otherName = getIntent().getStringExtra("otherName");

            if (!TextUtils.isEmpty(otherMobile) && !TextUtils.isEmpty(otherName)) {
                // format hides the middle digits, e.g. "13800001234" is shown as "138****1234".
                et_phone.setText(format(otherMobile));
                Realname.setText(otherName);
                iv_xing.setVisibility(View.VISIBLE);
            }

            otherId = getIntent().getStringExtra("otherId");

        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.transfer) {//转账支付

                // After trimming, empty input and the literal spellings "0", "0.0" and "0.00" are
                // rejected with a toast, and no analytics event or chooser follows.
                if (TextUtils.isEmpty(et_money1.getText().toString().trim()) || et_money1.getText().toString().trim().equals("0")
                        || et_money1.getText().toString().trim().equals("0.0") || et_money1.getText().toString().trim().equals("0.00")) {
                    Toast.makeText(TransfeXinyongfuActivity1.this, "请输入正确的金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                MobclickAgent.onEvent(TransfeXinyongfuActivity1.this, "transfer_transfer");

                // ChangePayUtils receives the activity, 0, the untrimmed amount text and 3. Every
                // callback below reads et_money1 again at the moment it runs, so edits made while
                // the chooser is open change the amount that is used.
                new ChangePayUtils(TransfeXinyongfuActivity1.this,
                        0,
                        et_money1.getText().toString(),
                        3,
                        new ChangePayonClickListener() {
                            @Override
                            public void fenqiPay(Double num, int poisiton) {

                                // Double.valueOf parses the raw text, so text that is not a
                                // number, such as "." alone, throws NumberFormatException here; an
                                // amount under 2, e.g. 1.5, only shows a centred toast.
                                if (Double.valueOf(et_money1.getText().toString()) < 2) {
                                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity1.this, "分期金额不得少于2元");
                                } else {
                                    // ShopFenQiPay receives the callback's num as installment,
                                    // otherId as shopId, the same text as both money and
                                    // realMoney, and from = 1.
                                    Intent intent = new Intent(TransfeXinyongfuActivity1.this, ShopFenQiPay.class);
                                    intent.putExtra("installment", num);
                                    intent.putExtra("shopId", otherId);
                                    intent.putExtra("money", et_money1.getText().toString());
                                    intent.putExtra("realMoney", et_money1.getText().toString());
                                    intent.putExtra("from", 1);
                                    startActivity(intent);
                                }


                            }

                            @Override
                            public void accountPay() {
                                // A successful password entry passes the plain password to
                                // transferAccounts, which encodes it; error does nothing, so the
                                // user stays on this screen.
                                new PayPasswordDialog(TransfeXinyongfuActivity1.this, et_money1.getText().toString(), new PayPasswordDialog.FinishListener() {
                                    @Override
                                    public void success(String pwd) {
                                        transferAccounts(pwd);
                                    }

                                    @Override
                                    public void error() {
                                    }
                                });
                            }

                            @Override
                            public void licaiAccountPay() {

                                new PayPasswordDialog(TransfeXinyongfuActivity1.this, et_money1.getText().toString(), new PayPasswordDialog.FinishListener() {
                                    @Override
                                    public void success(String pwd) {
                                        // licaiAccountPay hands the password, the amount, otherId
                                        // and this activity to BalancePay.transfer instead of
                                        // using the request methods of this class.
                                        BalancePay.INSTANCE.transfer(pwd,
                                                et_money1.getText().toString(),
                                                otherId,
                                                TransfeXinyongfuActivity1.this);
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
                            public void addBank() {
                                // Card binding forwards the amount, otherid and tradetype "6", the
                                // same trade type that transferAccounts sends.
                                Intent intent = new Intent(TransfeXinyongfuActivity1.this, AddBankActivity.class);
                                intent.putExtra("money", et_money1.getText().toString());
                                intent.putExtra("type", "转账绑卡二合一");
                                intent.putExtra("tradetype", "6");
                                intent.putExtra("otherid", otherId);
                                startActivity(intent);
                            }

                            @Override
                            public void bankItemClick(String payType, final String bankname, final String bankCard, String bankCardType, final String userName, final String idCard, final String phone, final String bankLimit, final String banknamearea) {

                                // A saved card goes through two steps: the pay password dialog,
                                // then a GetSmsCodeDialog built from the card details and the
                                // amount. pwd itself is not forwarded; only the SMS code reaches
                                // transfer.
                                new PayPasswordDialog(TransfeXinyongfuActivity1.this, et_money1.getText().toString(), new PayPasswordDialog.FinishListener() {
                                    @Override
                                    public void success(String pwd) {
                                        final GetSmsCodeDialog getSmsCodeDialog =
                                                new GetSmsCodeDialog(
                                                        TransfeXinyongfuActivity1.this,
                                                        userName, idCard, bankCard, banknamearea,
                                                        bankLimit, bankname,
                                                        phone,
                                                        et_money1.getText().toString());
                                        getSmsCodeDialog.setOnFinshListener(new Function2<GetSmsCodeDialog, String, Unit>() {
                                            @Override
                                            public Unit invoke(GetSmsCodeDialog getSmsCodeDialog, String smsCode) {
                                                transfer(getSmsCodeDialog, smsCode);
                                                // Returning null satisfies the Java view of a Kotlin
                                                // Function2 that returns Unit.
                                                return null;
                                            }
                                        }).show();
                                    }

                                    @Override
                                    public void error() {
                                    }
                                });

                            }
                        });

        }
    }

    /**
     * Confirms a card transfer with the SMS code, sending only userId, smsCode and otherId. A
     * loading dialog is shown first and stopped in each of the three response branches. Code 200
     * closes the SMS dialog and shows success, 201 parses the body as MessageBean and shows its
     * msg, and any other code only stops the loading dialog.
     */
    private void transfer(final GetSmsCodeDialog getSmsCodeDialog, String smsCode) {
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", MyApplication.userId);
        params.put("smsCode", smsCode);
        params.put("otherId", otherId);

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/pay/transferPay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(final String ResultStr, int requstCode, final Response response) {
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(TransfeXinyongfuActivity1.this);
                    getSmsCodeDialog.dismiss();
                    DialogUtils.dialogSuccessOne(TransfeXinyongfuActivity1.this, "转账成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            // Finishes the earlier transfer screen and this one through their
                            // static instances; the null checks cover screens that were never
                            // created. The finish() after them also runs on this activity, which
                            // may be the same object as TransfeXinyongfuActivity1.instance.
                            if (TransfeXinyongfuActivity.instance != null)
                                TransfeXinyongfuActivity.instance.finish();
                            if (TransfeXinyongfuActivity1.instance != null)
                                TransfeXinyongfuActivity1.instance.finish();

                            finish();

                        }
                    });

                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(TransfeXinyongfuActivity1.this);
                    MessageBean msgBean = new Gson().fromJson(ResultStr, MessageBean.class);
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity1.this, msgBean.getMsg());
                } else {
                    DialogUtils.stopDialogShow(TransfeXinyongfuActivity1.this);
                }
            }
        });
    }

    /**
     * Posts a card payment with the user id, card, bank name, amount text, otherid, trade type
     * "6", tx, and the pay password passed through PayPassEncryptUtils.encode.
     */
    private void bankTransfer(String paypwd, String bankcard, String bankname) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("bankcard", bankcard);
        params.put("paypwd", PayPassEncryptUtils.encode(paypwd));
        params.put("otherid", otherId);
        params.put("money", et_money1.getText().toString());
        params.put("tradetype", "6");
        params.put("bankname", bankname);
        params.put("tx", MyApplication.getTx());

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(final String ResultStr, int requstCode, final Response response) {
            }
        });
    }


    /**
     * Balance payment: posts the amount text, otherid, trade type "6", tx and the encoded pay
     * password. Code 200 shows a success dialog whose button finishes only this screen, 201 shows
     * a trade-failure toast, and any other code shows a network hint. Unlike transfer, no loading
     * dialog is shown and the body is not parsed.
     */
    private void transferAccounts(final String paypwd) {

        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.getUserId_2());
        params.put("tradetype", "6");
        params.put("money", et_money1.getText().toString());
        params.put("otherid", otherId);
        params.put("paypwd", PayPassEncryptUtils.encode(paypwd));
        params.put("tx", MyApplication.getTx());

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/balancePay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(final String ResultStr, int requstCode, final Response response) {

                if (response.code() == 200) {

                    DialogUtils.dialogSuccessOne(TransfeXinyongfuActivity1.this, "转账成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });

                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity1.this, "交易失败");

                } else {
                    ToastUtils.showShortToastForCenter(TransfeXinyongfuActivity1.this, "请检查网络链接");

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep this destroyed activity registered and still deliver
        // events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String s) {
        // Finishes on the String event "finishzhuanzhang"; any other String is ignored.
        if (s.equals("finishzhuanzhang")) {
            finish();
        }

    }

    /**
     * Masks indices 3 to 6: "13800001234" becomes "138****1234". Input shorter than 4 characters
     * comes back unchanged, and a 5-character input such as "12345" becomes "123**". A null hone
     * throws on toCharArray.
     */
    public StringBuffer format(String hone) {
        char[] chars = hone.toCharArray();

        StringBuffer gstring = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (i == 3 || i == 4 || i == 5 || i == 6) {
                gstring.append("*");
            } else {
                gstring.append(chars[i]);
            }
        }

        return gstring;

    }

    /**
     * Created during field initialisation, so the Handler is tied to the looper of the thread that
     * constructs the activity. obj is cast to String before the switch, so a message must carry a
     * String or null. For what == 1 it parses that JSON: ret_code "0000" shows the success dialog
     * that closes both transfer screens, "2008" shows no dialog, and any other code shows ret_msg
     * in a warning dialog.
     */
    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {

                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        LogUtil.e("retMsg", retMsg);


                        if ("0000".equals(retCode)) {
                            // 成功
                            DialogUtils.dialogSuccessOne(TransfeXinyongfuActivity1.this, "转账成功", "确定", new DialogButtonListener() {
                                @Override
                                public void button(Dialog dialog) {
                                    dialog.dismiss();

                                    if (TransfeXinyongfuActivity.instance != null)

                                        TransfeXinyongfuActivity.instance.finish();

                                    if (TransfeXinyongfuActivity1.instance != null)
                                        TransfeXinyongfuActivity1.instance.finish();

                                    finish();
                                }
                            });
                        } else if ("2008".equals(retCode)) {
                            // 订单处理中
                            "PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"));

                        } else {
                            DialogUtils.dialogWaringOne(TransfeXinyongfuActivity1.this, retMsg, "确定", new DialogButtonListener() {
                                @Override
                                public void button(Dialog dialog) {
                                    dialog.dismiss();
                                }

                            });
                        }
                    }
                    break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

}
