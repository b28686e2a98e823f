/*
 * Lets the user enter a recharge amount, pick a payment channel and start the matching payment
 * request, showing a success dialog whose button closes the screen. onCreate binds the views,
 * registers for EventBus string events and installs the amount watcher and click handlers. The
 * chooser opened from mChose sets paytype. Submit reads paytype and either starts a WeChat or
 * Alipay charge at once or, after a pay-password dialog, starts a balance transfer, an
 * SMS-confirmed bank-card payment or a Sina card payment. Results come back through network
 * callbacks, the Alipay result handler, posted events or mHandler.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.ExtKt;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.bean.AliPayData;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.WxPayInfo;
import com.cn.cyrinix.xinyongfu.listener.AliPayClickListener;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.OnResult;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.listener.WxPayClickListener;
import com.cn.cyrinix.xinyongfu.pay.PayUtil;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.utils.CardList;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SinaPay;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle;
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class AccountbalancerechargeActivity extends BaseActivity {


    ImageView back;
    EditText input_money;
    Button submit;
    /**
     * Selected channel. It stays -1 until the chooser picks one, then becomes 0 for the account
     * balance, 1 for a bank card, 2 for the Sina card, 3 for WeChat or 4 for Alipay; submit routes
     * on this value.
     */
    private int paytype = -1;

    /**
     * Built during field initialization, before onCreate runs; it acts only on what==1 messages
     * that carry a JSON result string.
     */
    private Handler mHandler = createHandler();

    private Context mContext;

    private String mUserName;//持卡人姓名
    private String mFinacialMoney;//理财余额
    private String mBankCard;//持卡人卡号
    private String mBankName1;//持卡人银行卡
    private String mBankLimit;//单笔限额

    /**
     * Set in the same callback as mBankCard when a bank card is chosen, so the paytype 1 path can
     * read it once the mBankCard null check has passed.
     */
    private BankInfoBean info;

    ImageView mBankIcon;
    TextView mBankName;
    TextView mChose;

    public static AppCompatActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cn.cyrinix.xinyongfu.R.layout.activity_accountbalancerecharge);
        // Binding must come before the listener setup below, which dereferences the bound views.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent receives recharge result
        // strings only while this activity is alive.
        EventBus.getDefault().register(this);
        mContext = this;
        instance = this;
        initView();
        dataListener();
        initOnClick();
    }

    private void dataListener() {
        input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text goes to EditUtils for amount formatting before the button color is
                // chosen.
                EditUtils.setSaveTwoNumber(s.toString(), input_money);


                // Any non-empty text other than exactly "0" gets the first color. For example, "5"
                // and "0.0" both get it, while "" and "0" get the second. The check on submit is
                // separate and stricter.
                boolean sign = s.length() == 0 ? false : true;
                if (!s.toString().equals("0") & sign) {
                    submit.setBackgroundColor(0xFF008CFF);
                } else {
                    submit.setBackgroundColor(0xFF87C9FB);
                }
            }
        });
    }

    private void initOnClick() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects an empty amount and the zero spellings "0", "0.", "0.0" and "0.00", and
                // clears the field so the user types a new one.
                if (input_money.getText().toString().trim().equals("0") || TextUtils.isEmpty(input_money.getText().toString().trim()) || input_money.getText().toString().trim().equals("0.0") || input_money.getText().toString().trim().equals("0.00") || input_money.getText().toString().trim().equals("0.")) {
                    ToastUtils.showShortToastForCenter(view.getContext(), "请输入正确的金额");
                    input_money.getText().clear();
                    return;
                }
                // A bank-card choice counts only once bankItemClick has stored the card. This
                // check runs before the -1 check, and both show the same prompt.
                if (paytype == 1 && mBankCard == null) {
                    ToastUtils.showShortToastForCenter(AccountbalancerechargeActivity.this, "请选择支付方式");
                    return;
                }
                // No channel has been chosen yet.
                if (paytype == -1) {
                    ToastUtils.showShortToastForCenter(AccountbalancerechargeActivity.this, "请选择支付方式");
                    return;
                }

                // WeChat and Alipay skip the pay-password dialog and go straight to their charge
                // requests.
                if(paytype==3){
                    wxPay();
                    return;
                }

                if(paytype == 4){
                    AliPay();
                    return;
                }

                // Channels 0, 1 and 2 need the pay password first. The untrimmed amount text is
                // handed to the dialog too.
                new PayPasswordDialog(AccountbalancerechargeActivity.this, input_money.getText().toString(), new PayPasswordDialog.FinishListener() {
                    @Override
                    public void success(String payPassword) {

                        // paytype 0 passes the raw amount text to PayUtil.financeToBalance.
                        if (paytype == 0) {
                            PayUtil.INSTANCE.financeToBalance(input_money.getText().toString(),AccountbalancerechargeActivity.this);
                        } else if (paytype == 1) {
                            // Bank-card path: opens the SMS dialog with the stored card details.
                            // info is non-null here because submit required mBankCard, which is
                            // set in the same callback as info. The code the user enters is passed
                            // to ysbPay.
                            new GetSmsCodeDialog(AccountbalancerechargeActivity.this,
                                    info.getUserName(),
                                    info.getIdCard(),
                                    info.getBankCard(),
                                    info.getBankArea(),
                                    info.getBankLimitId(),
                                    info.getBankName(),
                                    info.getMobile(),
                                    input_money.getText().toString())
                                    .setOnFinshListener(new Function2<GetSmsCodeDialog, String, Unit>() {
                                        @Override
                                        public Unit invoke(GetSmsCodeDialog getSmsCodeDialog, String s) {
                                            ysbPay(getSmsCodeDialog, s);
                                            return null;
                                        }
                                    }).show();
                        } else if (paytype == 2) {
                            // The Sina path trims the amount, unlike the other two branches here.
                            SinaPay.INSTANCE.pay(input_money.getText().toString().trim(), AccountbalancerechargeActivity.this);
                        }
                    }

                    // error() does nothing, so the user stays on this screen with the chosen
                    // channel kept.
                    @Override
                    public void error() {

                    }
                });
            }
        });
    }

    /**
     * Confirms an SMS-verified order at the ysbPay confirm endpoint. A success shows the shared
     * success dialog, whose button finishes the activity; the second and third callbacks do
     * nothing.
     */
    private void ysbPayNew(String smsCode, String orderNo) {
        showPregress();
        TreeMap<String, String> urlinfo = new TreeMap<>();
        urlinfo.put("smsCode", smsCode);
        urlinfo.put("orderNo", orderNo);
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/ysbPay/confirm", this, urlinfo, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                DialogUtils.dialogSuccessOne(AccountbalancerechargeActivity.this, "充值成功", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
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
     * Requests WeChat prepay parameters for the trimmed amount and hands them to the WeChat SDK.
     */
    private void wxPay() {
        showPregress();
        TreeMap<String, String> urlinfo = new TreeMap<>();
        urlinfo.put("money", input_money.getText().toString().trim());
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl+"/b2c/wxCharge/charge", this, urlinfo, WxPayInfo.class, new Function1<BaseRep<WxPayInfo>, Unit>() {
            @Override
            public Unit invoke(BaseRep<WxPayInfo> o) {
                // The SDK handle is created and registered before sendReq, as the note below
                // requires.
                IWXAPI msgApi= WXAPIFactory.createWXAPI(AccountbalancerechargeActivity.this, "YOUR_WX_APP_ID",false);
                msgApi.registerApp("YOUR_WX_APP_ID");
                PayReq req = new PayReq();
                req.appId			= o.getData().getAppid();
                req.nonceStr		= o.getData().getNoncestr();
                req.partnerId		= o.getData().getPartnerid();
                req.prepayId		= o.getData().getPrepayid();
                req.timeStamp		= o.getData().getTimestamp();
                // packageValue is a fixed string and the only request field not copied from the
                // server response.
                req.packageValue	= "Sign=WXPay";
                req.sign			= o.getData().getSign();
                // 在支付之前，如果应用没有注册到微信，应该先调用IWXAPI.registerApp将应用注册到微信
                msgApi.sendReq(req);
                // Caches the order number with "account" appended under the key "wxpayorder". For
                // example, order 123 is stored as "123account".
                ACache.get(AccountbalancerechargeActivity.this).put("wxpayorder",o.getData().getOrderno()+"account");
                return null;
            }
        }, new Function1<BaseRep<WxPayInfo>, Unit>() {
            @Override
            public Unit invoke(BaseRep<WxPayInfo> wxPayInfoBaseRep) {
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
     * Requests an Alipay order string for the trimmed amount and launches the Alipay flow with it.
     */
    private void AliPay(){
        showPregress();
        TreeMap<String, String> urlinfo = new TreeMap<>();
        urlinfo.put("money", input_money.getText().toString().trim());
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl+"/b2c/aliCharge/charge", this, urlinfo, AliPayData.class, new Function1<BaseRep<AliPayData>, Unit>() {
            @Override
            public Unit invoke(BaseRep<AliPayData> aliPayDataBaseRep) {
                // The payment result string comes back through a handler built by
                // ExtKt.getHandler. Only "9000" triggers a server check of the order; any other
                // result is dropped without a message.
                ExtKt.aliPay(AccountbalancerechargeActivity.this, aliPayDataBaseRep.getData().getOrderInfo(), ExtKt.getHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String s) {
                        if(s.equals("9000")){
                            // The order number comes from the response captured in the enclosing
                            // callback, so the order queried is the one just launched.
                            queryOrder(aliPayDataBaseRep.getData().getOrderno());
                        }
                        return null;
                    }
                }));
                return null;
            }
        }, new Function1<BaseRep<AliPayData>, Unit>() {
            @Override
            public Unit invoke(BaseRep<AliPayData> aliPayDataBaseRep) {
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
     * Asks the server about an Alipay order. A success response shows the recharge-success dialog
     * and then finishes; the other two callbacks leave the screen open.
     */
    private void queryOrder(String orderno){
        showPregress();
        TreeMap<String, String> urlinfo = new TreeMap<>();
        urlinfo.put("orderno", orderno);
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl+"/b2c/aliCharge/chargeQuery", this, urlinfo, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                DialogUtils.dialogSuccessOne(AccountbalancerechargeActivity.this, "充值成功", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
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
     * Bank-card recharge through the tpay endpoint, sending mBankCard as the card number. It calls
     * NetUtil.showToast(false) before the request and reports a failure through the dialog in the
     * second callback.
     */
    private void bfRecharge() {
        NetUtil.INSTANCE.showToast(false);
        showPregress();
        TreeMap<String, String> urlinfo = new TreeMap<>();
        urlinfo.put("money", input_money.getText().toString());
        urlinfo.put("channel", "9");
        urlinfo.put("paytype", "1");
        urlinfo.put("cardno", mBankCard);
        urlinfo.put("routetype", "1");
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/tpay/chongzhi", this, urlinfo, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> objectBaseRep) {
                new CenterToastSingle(AccountbalancerechargeActivity.this)
                        .setContentText("充值成功")
                        .setBtnText("确定")
                        .setCancelable(false)
                        .setOnClick(new Function1<CenterToastSingle, Unit>() {
                            @Override
                            public Unit invoke(CenterToastSingle centerToast) {
                                finish();
                                return null;
                            }
                        }).show();
                return null;
            }
        }, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke(BaseRep<Object> error) {
                // The failure dialog shows the server message and cannot be cancelled. Its button
                // does not finish the activity, so the user can try again.
                new CenterToastSingle(AccountbalancerechargeActivity.this)
                        .setContentText(error.getMessage())
                        .setBtnText("确定")
                        .setCancelable(false)
                        .setOnClick(new Function1<CenterToastSingle, Unit>() {
                            @Override
                            public Unit invoke(CenterToastSingle centerToast) {
                                return null;
                            }
                        }).show();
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
     * Confirms the bank-card payment with the user's SMS code. The loading dialog started here is
     * stopped in both branches of the response.
     */
    private void ysbPay(GetSmsCodeDialog getSmsCodeDialog, String smsCode) {
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userId", MyApplication.userId);
        map.put("smsCode", smsCode);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/pay/chargePay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int statusCode, Response response) {
                // Only HTTP 200 counts as success. The SMS dialog is dismissed only in that
                // branch, so on failure it stays open for another code while the body is read as
                // MessageBean for the message.
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(AccountbalancerechargeActivity.this);
                    getSmsCodeDialog.dismiss();
                    DialogUtils.dialogSuccessOne(AccountbalancerechargeActivity.this, "充值成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    });

                } else {
                    DialogUtils.stopDialogShow(AccountbalancerechargeActivity.this);
                    MessageBean msgBean = new Gson().fromJson(body, MessageBean.class);
                    ToastUtils.showShortToastForCenter(AccountbalancerechargeActivity.this, msgBean.getMsg());
                }
            }
        });
    }


    //账户充值
    private void accountBalanceCharge(String payPassword, String bankCard, String bankName, String bankIcon, String lmt) {
        // The pay password is sent only after PayPassEncryptUtils.encode, and the amount is the
        // untrimmed field text.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tradetype", "3");
        map.put("tx", MyApplication.getTx());
        map.put("paypwd", PayPassEncryptUtils.encode(payPassword));
        map.put("bankcard", bankCard);
        map.put("bankname", bankName);
        map.put("bankLimitid", lmt);
        map.put("money", input_money.getText().toString());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int statusCode, Response response) {

            }
        });
    }

    /**
     * Handles what==1 results. A ret_code of "0000" shows the success dialog. "2008" with
     * result_pay PROCESSING only logs. Any other code shows ret_msg in a warning dialog.
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast runs before the switch, so any message sent to this handler must carry
                // a String or null in obj, whatever its what value.
                String str = (String) msg.obj;
                switch (msg.what) {
                    case 1:

                        JSONObject objContent = BaseHelper.string2JSON(str);
                        String resultPay = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        LogUtil.e("retMsg", retMsg + "");
                        if ("0000".equals(resultPay)) {
                            DialogUtils.dialogSuccessOne(AccountbalancerechargeActivity.this, "充值成功", "确定", new DialogButtonListener() {
                                @Override
                                public void button(Dialog dialog) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        } else if ("2008".equals(resultPay)) {
                            String result_pay = objContent.optString("result_pay");
                            // A 2008 code with any other result_pay value does nothing.
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {

                                LogUtil.e("retMsg1", retMsg + "");
                            }
                        } else {
                            DialogUtils.dialogWaringOne(AccountbalancerechargeActivity.this, retMsg, "确定", new DialogButtonListener() {
                                @Override
                                public void button(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        break;

                }
                // Every message is also passed to the base Handler once the switch is done.
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The static field is cleared only if it still refers to this activity. If a second
        // instance was created before this one is destroyed, instance keeps pointing at the newer
        // one.
        if (instance == this) {
            instance = null;
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Events other than these two strings are ignored. The error toast does not finish the
        // activity.
        if (event.equals("accountSuccess")) {
            DialogUtils.dialogSuccessOne(this, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
        } else if (event.equals("accountError")) {
            new CenterToastSingle(this)
                    .setContentText("充值失败，请联系客服")
                    .setBtnText("确定")
                    .show();
        }

    }

    /**
     * Returns the last four characters, so "1234567890123456" gives "3456". A string shorter than
     * four characters throws StringIndexOutOfBoundsException.
     */
    private String formatBankCard(String bankCard) {
        return bankCard.substring(bankCard.length() - 4, bankCard.length());
    }

    /**
     * Bound to mChose by the view binder. An empty amount only shows a prompt; otherwise it opens
     * the ChangePayUtils chooser, whose callbacks set paytype and update the selected-channel row.
     */
    public void onViewClicked() {
        if (input_money.getText().toString().isEmpty()) {
            ToastUtils.showShortToastForCenter(this, "请输入金额");
        } else {
            new ChangePayUtils(this, 1, input_money.getText().toString(), 0, new ChangePayonClickListener() {
                @Override
                public void accountPay() {
                    // The account choice hides the bank icon and stores no card data.
                    paytype = 0;
                    mBankName.setText("存钱罐");
                    mBankIcon.setVisibility(View.GONE);
                }

                @Override
                public void bankItemClick(String bankName, String bankShortName, String bankCard, String bankIcon, String userName, String idCard, String bankArea, String bankLimit, String bankMobile) {

                    paytype = 1;
                    mBankIcon.setVisibility(View.VISIBLE);
                    Glide.with(AccountbalancerechargeActivity.this).load(bankIcon).into(mBankIcon);
                    mBankName.setText(bankShortName + "(" + formatBankCard(bankCard) + ")");
                    mBankCard = bankCard;
                    mBankName1 = bankShortName;
                    mUserName = userName;
                    mBankLimit = bankLimit;
                    // Bundles the card details for the SMS dialog that opens on submit.
                    info = new BankInfoBean(userName, idCard, bankCard, bankMobile, bankArea, bankLimit, bankShortName);
                }


                @Override
                public void SinaCardPay() {
                    // The Sina card row is filled from CardList's static data rather than from
                    // callback arguments, and mBankCard is left as it was.
                    paytype = 2;
                    mBankIcon.setVisibility(View.VISIBLE);
                    Glide.with(AccountbalancerechargeActivity.this).load(CardList.getData().getIcon()).into(mBankIcon);
                    mBankName.setText(CardList.getData().getBankName() + "(" + formatBankCard(CardList.getData().getBankCard()) + ")");
                }

                // The add-bank, instalment and other-account callbacks do nothing, so paytype
                // stays as it was.
                @Override
                public void addBank() {

                }

                @Override
                public void fenqiPay(Double money, int date) {

                }

                @Override
                public void licaiAccountPay() {

                }
            }).setWXPayClickListener(new WxPayClickListener() {
                @Override
                public void WXPay() {
                    paytype = 3;
                    mBankName.setText("微信支付");
                    mBankIcon.setVisibility(View.GONE);
                }
            }).setAliPayPayClickListener(new AliPayClickListener() {

                @Override
                public void aliPay() {
                    paytype = 4;
                    mBankName.setText("支付宝支付");
                    mBankIcon.setVisibility(View.GONE);
                }
            }).getFinacialMoney(new OnResult() {
                @Override
                public void result(String finacialMoney) {
                    // The returned finance balance is only stored in mFinacialMoney.
                    mFinacialMoney = finacialMoney;
                }
            });
        }
    }

    private void initView() {
    }
}
