/*
 * Screen for moving money into an account: the user enters an amount, picks a payment method, and
 * the screen starts the matching network payment. Tapping mUnite or mCheckPay validates the amount
 * and opens a ChangePayUtils picker. Its callbacks set payType, show the choice, and, for cards,
 * store the holder details. The pay button repeats the amount checks and routes by payType: Alipay
 * and WeChat start directly, balance and card first need a PayPasswordDialog. Card payments
 * continue through an SMS-code dialog into goPay. WeChat results come back as an EventBus event
 * that triggers an order query. Every success path ends with a dialog whose button finishes the
 * activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.ExtKt;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.AliPayData;
import com.cn.cyrinix.xinyongfu.bean.BaseResponse;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.AliPayClickListener;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.FuYouPayListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.listener.WxPayClickListener;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.utils.CardList;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.CovertUtil;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle;
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Views are injected by the generated ViewBinder, so the package-visible view fields stay null
 * until ButterKnife.bind runs in onCreate.
 */
public class UserInvestMoneyOutIntoActivity extends BaseActivity implements View.OnClickListener {


    ImageView iv_back_invest;
    Button aging_pay_into;
    EditText etMoneyTurnInto;
    ImageView mBankIcon;
    TextView mBankInfo;
    TextView mBankLimit;
    /**
     * The card-holder fields below are filled only by the bankItemClick and fuYouPay picker
     * callbacks and are read by ysbPay when it builds the SMS dialog.
     */
    private String mPhoneNumber;
    private String mBankName;
    private String mBankLimitId;
    private String mBankArea;
    private String mUserName;
    private String mIdCard;
    private String mBankCard;
    private String mName;
    private String bankCardEnd4;
    private String mInfo;
    private String mLimit;
    TextView mUnite;
    RelativeLayout mCheckPay;
    TextView mTvCheck;
    /**
     * Set true when the picker's SinaCardPay route is chosen and false for the other card routes.
     */
    private boolean isSafeCard = false;
    private boolean isFuYouPay = false;
    /**
     * Chosen method: -1 none yet, 1 balance, 2 bound card (any card callback), 3 Alipay, 4 WeChat.
     * At -1 the pay button takes the card route through ysbPay.
     */
    private int payType = -1;

    private String mSupport;
    private TextView mairushuoming;
    private TextView mTvxieyi;
    private TextView mQuestionList;
    private TextView mTellUs;

    /**
     * Public static reference to the activity, assigned in onCreate so other code can reach the
     * screen without an Intent.
     */
    public static AppCompatActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_invest_money_out_select);

        // Binding must come before initView and initlistener, which attach listeners to the
        // injected views.
        ButterKnife.bind(this);

        // Registration here pairs with unregister in onDestroy; it lets onEvent and onMessageEvent
        // receive posted results while the screen exists.
        EventBus.getDefault().register(this);
        // These two views are looked up manually because the ViewBinder does not cover them, and
        // initView needs them.
        mairushuoming = findViewById(R.id.mairushuoming);
        mTvxieyi = findViewById(R.id.mTvxieyi);

        instance = this;
        initView();
        initlistener();

    }

    /**
     * Wires the help links, the contact dialog, the underlined buy-description link and the three
     * clickable agreement links in mTvxieyi.
     */
    private void initView() {

        mQuestionList = findViewById(R.id.mQuestionList);
        mTellUs = findViewById(R.id.mTellUs);

        mQuestionList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LoadH5Activity receives the page address in "loadUrl" and its toolbar title in
                // "titleText"; the same pair of extras is used for the buy-description link.
                Intent intent = new Intent(UserInvestMoneyOutIntoActivity.this, LoadH5Activity.class);
                intent.putExtra("loadUrl", UrlTestBean.TestUrl + "/html/commonPro/financialPro.html");
                intent.putExtra("titleText", "常见问题");
                startActivity(intent);
            }
        });

        mTellUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // CenterToastSingle takes a Kotlin function for its button, so this Java callback
                // returns null in place of Unit after dismissing.
                new CenterToastSingle(UserInvestMoneyOutIntoActivity.this)
                        .setLayoutId(R.layout.dialog_tellus)
                        .setBtnText("确定").setOnClick(new Function1<CenterToastSingle, Unit>() {
                    @Override
                    public Unit invoke(CenterToastSingle centerToastSingle) {
                        centerToastSingle.dismiss();
                        return null;
                    }
                }).show();

            }
        });


        // Setting the paint flag underlines the whole label without needing a span.
        mairushuoming.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mairushuoming.getPaint().setAntiAlias(true);
        mairushuoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserInvestMoneyOutIntoActivity.this, LoadH5Activity.class);
                intent.putExtra("loadUrl", UrlTestBean.TestUrl + "/html/commonPro/buyDescription.html");
                intent.putExtra("titleText", "买入说明");
                startActivity(intent);
            }
        });

        // 协议文字中的三个链接：下划线、蓝色、可点击
        SpannableString spannableString = new SpannableString(mTvxieyi.getText().toString());
        // The three ranges are fixed character offsets into the text read from the layout, so
        // editing that string shifts or breaks the links.
        UnderlineSpan underlineSpan = new UnderlineSpan();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#4892e1"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#4892e1"));
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#4892e1"));

        // Each clickable span receives this context, a page address and a title, presumably opened
        // when its range is tapped.
        MyClickableSpanner clickableSpan = new MyClickableSpanner(this, UrlTestBean.TestUrl+"/html/protocols/prompt.html", "服务与风险提示");
        MyClickableSpanner clickableSpan2 = new MyClickableSpanner(this, UrlTestBean.TestUrl+"/html/protocols/serviceProt.html", "存钱罐服务协议");
        MyClickableSpanner clickableSpan3 = new MyClickableSpanner(this, UrlTestBean.TestUrl+"/html/protocols/receProt.html", "服务协议");

        spannableString.setSpan(underlineSpan, 8, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan, 18, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(underlineSpan, 28, 58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, 8, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan2, 18, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan3, 28, 58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan, 8, 17, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, 18, 27, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan3, 28, 58, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps to the clickable spans.
        mTvxieyi.setMovementMethod(LinkMovementMethod.getInstance());
        mTvxieyi.setText(spannableString);

    }

    /**
     * Fetches the user's bound card with a GET request. On HTTP 200 it parses the body into a
     * BankCardListBean, then shows the card's icon, a "bank name (last four)" label and a
     * per-transaction and per-day limit line, and keeps the name, last four digits, label and
     * single limit in fields.
     */
    private void getData() {
        //加载数据
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userid", MyApplication.userId);

        RequestUtils.Get(UrlTestBean.TestUrl + "/sina/selectSinaBank.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String result1, int headerLength, Response response) {
                if (response.code() == 200) {
                    UserPayWayBean.BankCardListBean bean = new Gson().fromJson(result1, UserPayWayBean.BankCardListBean.class);
                    mName = bean.getUsername();
                    // Example: card "6222021234567890" yields bankCardEnd4 "7890" and a label such
                    // as "BankName(7890)".
                    bankCardEnd4 = formatBankCard(bean.getBankCard());
                    mInfo = bean.getBankName() + "(" + formatBankCard(bean.getBankCard()) + ")";
                    Glide.with(UserInvestMoneyOutIntoActivity.this)
                            .load(bean.getIcon())
                            .into(mBankIcon);
                    mBankInfo.setText(mInfo);

                    mLimit = bean.getBankLimit();
                    String limit = "单笔限额" + bean.getBankLimit() + "元，" +
                            "单日限额" + bean.getBankDayLimit() + "元";
                    mBankLimit.setText(limit);

                }
            }
        });

    }

    // 取卡号后四位
    private String formatBankCard(String bankCard) {

        StringBuilder stringBuilder = new StringBuilder(bankCard);
        bankCard = bankCard.substring(stringBuilder.length() - 4, stringBuilder.length());
        return bankCard;
    }

    /**
     * Attaches click handling for back and pay, and a watcher that tidies the amount and recolours
     * the pay button on each edit.
     */
    private void initlistener() {
        iv_back_invest.setOnClickListener(this);
        aging_pay_into.setOnClickListener(this);

        etMoneyTurnInto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // EditUtils.setSaveTwoNumber is given both the text and the field, so it may
                // rewrite the field while this callback runs.
                EditUtils.setSaveTwoNumber(s.toString(), etMoneyTurnInto);

                // The button turns solid blue for any non-empty text other than exactly "0", so
                // "0.5" or "0.00" still look active. The real amount checks happen on click.
                if ((s.toString().length() > 0 )&!("0".equals(s.toString()))) {
                    aging_pay_into.setBackgroundColor(0xff4892e1);
                } else {
                    aging_pay_into.setBackgroundColor(0xff8ac8ff);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.aging_pay_into:

                // The checks run in order: empty, below 1, zero-like patterns, then
                // EditUtils.isDian. Each failure shows a toast and returns, and all but the empty
                // check also clear the field.
                if (TextUtils.isEmpty(etMoneyTurnInto.getText().toString())) {
                    ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入金额");
                    return;
                }

                //限制充值最小金额
                if (Double.valueOf(etMoneyTurnInto.getText().toString()) < 1) {
                    // Example: "0.5" parses to 0.5, which is below 1, so the toast shows and the
                    // field is emptied.
                    ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "充值金额不得小于1元");
                    etMoneyTurnInto.getText().clear();
                    return;
                }

                //防止连续点0
                if (!TextUtils.isEmpty(etMoneyTurnInto.getText().toString()) && ("0".equals(etMoneyTurnInto.getText().toString()) || etMoneyTurnInto.getText().toString().trim().equals("0.0") || etMoneyTurnInto.getText().toString().trim().equals("0.00") || etMoneyTurnInto.getText().toString().trim().equals("0..0") || etMoneyTurnInto.getText().toString().trim().equals("0.0."))) {
                    etMoneyTurnInto.getText().clear();
                    ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入正确的金额");
                    return;
                }

                if (EditUtils.isDian(etMoneyTurnInto.getText().toString())) {
                    etMoneyTurnInto.getText().clear();
                    ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入正确的金额");
                    return;
                }

                // mBankInfo becomes visible in every picker callback that sets payType, so GONE
                // means no method has been picked yet.
                if (mBankInfo.getVisibility() == View.GONE) {
                    ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请选择支付方式");
                    return;
                }

                // Alipay and WeChat skip the password dialog; every other payType falls through to
                // it.
                if (payType == 3) {
                    zfbPay();
                    return;
                } else if (payType == 4) {
                    wxPay();
                    return;
                }

                // The dialog shows the amount; success only gates the next step, since the entered
                // password is not passed on.
                new PayPasswordDialog(UserInvestMoneyOutIntoActivity.this, etMoneyTurnInto.getText().toString()
                        , new PayPasswordDialog.FinishListener() {
                    @Override
                    public void success(String userPwd) {
                        // Balance pays through financeToBalance; any other type, including -1,
                        // takes the card route through ysbPay.
                        if (payType == 1) {
                            financeToBalance();
                            return;
                        }

                        ysbPay();
                    }

                    @Override
                    public void error() {

                    }
                });

                break;

            case R.id.iv_back_invest:
                finish();
                break;
        }
    }

    /**
     * Requests an Alipay charge order for the amount (account "1"), hands its orderInfo to
     * ExtKt.aliPay and queries the order afterwards. Request failure and network-error callbacks
     * do nothing here.
     */
    void zfbPay() {
        showPregress();

        TreeMap<String, String> params = new TreeMap<>();
        params.put("money", etMoneyTurnInto.getText().toString().trim());
        params.put("account", "1");

        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/aliCharge/charge", this, params, AliPayData.class, aliPayDataBaseRep -> {
            // ExtKt.getHandler adapts the lambda into the result callback that aliPay reports its
            // status string to.
            ExtKt.aliPay(UserInvestMoneyOutIntoActivity.this, aliPayDataBaseRep.getData().getOrderInfo(), ExtKt.getHandler(s -> {
                // Only the result string "9000" leads to queryOrder; any other status ends the
                // flow here without a message.
                if (s.equals("9000")) {
                    queryOrder(aliPayDataBaseRep.getData().getOrderno());
                }
                return null;
            }));
            return null;
        }, aliPayDataBaseRep -> null, () -> null);

    }

    /**
     * Confirms an Alipay charge by order number; on success it shows the success dialog, and its
     * button closes the screen.
     */
    private void queryOrder(String orderno) {

        showPregress();
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderno", orderno);
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/aliCharge/chargeQuery", this, params, Object.class, (objectBaseRep -> {
            DialogUtils.dialogSuccessOne(UserInvestMoneyOutIntoActivity.this, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            return null;
        }), bBaseRep -> null, ()->null);

    }

    /**
     * Asks the pay gateway for signed order parameters, launches a WeChat mini program with them
     * and caches the order number. The final outcome arrives later through onMessageEvent.
     */
    void wxPay() {
        showPregress();

        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", "1");
        params.put("uid", MyApplication.userId);
        params.put("ordermt", etMoneyTurnInto.getText().toString().trim());
        NetUtil.INSTANCE.get(UrlTestBean.PayGateUrl + "/natepay/pay", this, params, String.class, objectBaseRep -> {
            JsonParser parser = new JsonParser();  //创建JsonParser
            // The response data is itself a JSON string and is parsed a second time to reach the
            // individual fields.
            JsonObject object = parser.parse(objectBaseRep.getData()).getAsJsonObject();

            // The WeChat API object is created per call and is not registered here before sendReq.
            IWXAPI api = WXAPIFactory.createWXAPI(UserInvestMoneyOutIntoActivity.this, "YOUR_WX_APP_ID");

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // 填小程序原始id
            // Every listed key must be present in the response: JsonObject.get returns null for a
            // missing key, and getAsString on it throws.
            String path = "pages/orderDetail/orderDetail?" +
                    "appid=" + object.get("appid").getAsString() +
                    "&body=" + object.get("body").getAsString() +
                    "&cusid=" + object.get("cusid").getAsString() +
                    "&notify_url=" + object.get("notify_url").getAsString() +
                    "&paytype=" + object.get("paytype").getAsString() +
                    "&randomstr=" + object.get("randomstr").getAsString() +
                    "&remark=" + object.get("remark").getAsString() +
                    "&reqsn=" + object.get("reqsn").getAsString() +
                    "&sign=" + object.get("sign").getAsString() +
                    "&signtype=" + object.get("signtype").getAsString() +
                    "&trxamt=" + object.get("trxamt").getAsString() +
                    "&validtime=" + object.get("validtime").getAsString() +
                    "&version=" + object.get("version").getAsString();

            req.path = path;

            // The release type opens the published build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            api.sendReq(req);

            // The order number "reqsn" is stored under "wxpayOrderNo" in ACache so it survives the
            // switch to WeChat; queryWXOrder removes it once the outcome is known.
            ACache.get(UserInvestMoneyOutIntoActivity.this).put("wxpayOrderNo", object.get("reqsn").getAsString());
            return null;
        }, objectBaseRep -> {
            // Unlike the other payment calls, WeChat reports both server-side failures and network
            // errors to the user.
            toast(objectBaseRep.getMessage());
            return null;
        }, () -> {
            toast("网络错误,请重试");
            return null;
        });

    }


    /**
     * 理财金账户打款
     */
    private void financeToBalance() {
        // Pays from the balance with a POST of the amount; on success the dialog button also
        // broadcasts "refreshTotalAccess" before closing so subscribers can reload totals.
        showPregress();
        TreeMap<String, String> param = new TreeMap<>();


        param.put("money", etMoneyTurnInto.getText().toString());
        NetUtil.INSTANCE.post(UrlTestBean.TestUrl + "/b2c/trans/financeToBalance", this, param, Object.class, (objectBaseRep) -> {
            DialogUtils.dialogSuccessOne(UserInvestMoneyOutIntoActivity.this, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    EventBus.getDefault().post("refreshTotalAccess");
                    finish();
                }
            });
            return null;
        }, (objectBaseRep) -> null, () -> null);


    }

    /**
     * Posts a card charge with fixed account "1" and supportKind "3". A flag of "1" in the parsed
     * body means success; any other flag closes the loading dialog and shows the server message.
     */
    private void Pay() {
        //加载数据
        DialogUtils.showDialogForLoading(this, "请稍候");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", MyApplication.userId);
        params.put("account", "1");
        params.put("bankCard", mBankCard);
        params.put("userMoney", etMoneyTurnInto.getText().toString());
        params.put("supportKind", "3");
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/fuioupay/pay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int headerLength, Response response) {
                if (response.code() == 200) {
                    BaseResponse baseResponse = CovertUtil.covertJson(result, Object.class);
                    if (baseResponse.getFlag().equals("1")) {
                        DialogUtils.stopDialogShow(UserInvestMoneyOutIntoActivity.this);
                        DialogUtils.dialogSuccessOne(UserInvestMoneyOutIntoActivity.this, "充值成功", "确定", new DialogButtonListener() {
                            @Override
                            public void button(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    } else {
                        DialogUtils.stopDialogShow(UserInvestMoneyOutIntoActivity.this);
                        ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, baseResponse.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Opens the SMS-code dialog with the holder details stored by the last card callback plus the
     * amount; when the dialog finishes it passes itself and the returned id to goPay.
     */
    private void ysbPay() {
        new GetSmsCodeDialog(UserInvestMoneyOutIntoActivity.this,
                mUserName,
                mIdCard,
                mBankCard,
                mBankArea,
                mBankLimitId,
                mBankName,
                mPhoneNumber,
                etMoneyTurnInto.getText().toString()).setOnFinshListener((dialog, payId) -> {
            goPay(dialog, payId);
            return null;
        }).show();
    }

    /**
     * Confirms a pending card order with its SMS code and shows the success dialog when the server
     * accepts it.
     */
    private void confirm(String smsCode, String oderNo) {
        showPregress();
        TreeMap<String, String> param = new TreeMap<>();

        param.put("smsCode", smsCode);
        param.put("orderNo", oderNo);

        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/ysbPay/confirm", this, param, Object.class, bBaseRep -> {
            DialogUtils.dialogSuccessOne(UserInvestMoneyOutIntoActivity.this, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                }
            });
            return null;
        }, bBaseRep -> null, () -> null);
    }


    /**
     * Submits the card charge. The value from the SMS dialog is sent as "smsCode". The loading
     * dialog closes for every response code.
     */
    private void goPay(GetSmsCodeDialog getSmsCodeDialog, String payId) {
        //加载数据
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", MyApplication.userId);
        params.put("smsCode", payId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/pay/savingPotchargePay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int headerLength, Response response) {
                DialogUtils.stopDialogShow(UserInvestMoneyOutIntoActivity.this);
                if (response.code() == 200) {
                    // On 200 the SMS dialog is dismissed before the success dialog appears. On 201
                    // it stays open with the server message shown, so the user can try again.
                    getSmsCodeDialog.dismiss();

                    DialogUtils.dialogSuccessOne(UserInvestMoneyOutIntoActivity.this, "充值成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();

                            finish();
                        }
                    });
                } else if (response.code() == 201) {
                    Gson gson = new Gson();
                    // A 201 response body is read as a MessageBean to get the error text; other
                    // codes leave both dialogs as they are.
                    MessageBean msgBean = gson.fromJson(result, MessageBean.class);
                    ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, msgBean.getMsg());
                }
            }
        });
    }


    /**
     * Receives string broadcasts from EventBus: "finishThis" closes the screen, and
     * "accountSuccess" or "accountError" show the charge outcome. The first test is separate from
     * the other two, so each string is checked against all three.
     */
    @Subscribe
    public void onEvent(String message) {
        if (message.equals("finishThis")) {
            finish();
        }

        if (message.equals("accountSuccess")) {
            DialogUtils.dialogSuccessOne(UserInvestMoneyOutIntoActivity.this, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();

                    finish();
                }
            });
        } else if (message.equals("accountError")) {
            new CenterToastSingle(UserInvestMoneyOutIntoActivity.this)
                    .setContentText("充值失败，请联系客服")
                    .setBtnText("确定").show();
        }
    }

    /**
     * Receives the WeChat payment result event and checks the order it carries with the gateway.
     */
    @Subscribe
    public void onMessageEvent(WxPayInfoOrder wxPayInfoOrder) {

        queryWXOrder(wxPayInfoOrder.getOrder());
    }

    /**
     * Queries the gateway for a WeChat order. A body code of 200 shows success; any other code
     * shows the failure dialog. The request-failure and network-error callbacks do nothing, and
     * they leave the cached order number in place.
     */
    void queryWXOrder(String orderNo) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("orderno", orderNo);
        NetUtil.INSTANCE.get(UrlTestBean.PayGateUrl + "/natepay/query", this, params, Object.class, (callBack) -> {
            if (callBack.getCode() == 200) {
                DialogUtils.dialogSuccessOne(this, "充值成功", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                        // On success the cached order number is removed only when the user taps
                        // the button, after finish has been called.
                        ACache.get(UserInvestMoneyOutIntoActivity.this).remove("wxpayOrderNo");
                    }
                });
            } else {
                // On failure the cache entry is cleared at once, before the failure dialog
                // appears.
                ACache.get(UserInvestMoneyOutIntoActivity.this).remove("wxpayOrderNo");

                new CenterToastSingle(UserInvestMoneyOutIntoActivity.this)
                        .setContentText("充值失败，请联系客服")
                        .setBtnText("确定").show();
            }
            return null;
        }, (callBack) -> null, () -> null);
    }

    /**
     * Click handler for mUnite, bound by the ViewBinder. It repeats the pay button's amount
     * checks, so a method can be picked only after a valid amount is entered, and then opens the
     * picker.
     */
    public void onViewClicked() {


        if (TextUtils.isEmpty(etMoneyTurnInto.getText().toString())) {
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入金额");
            return;
        }

        //限制充值最小金额
        if (Double.valueOf(etMoneyTurnInto.getText().toString()) < 1) {
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "充值金额不得小于1元");
            etMoneyTurnInto.getText().clear();
            return;
        }

        //防止连续点0
        if (TextUtils.isEmpty(etMoneyTurnInto.getText().toString()) || "0".equals(etMoneyTurnInto.getText().toString()) || etMoneyTurnInto.getText().toString().trim().equals("0.0") || etMoneyTurnInto.getText().toString().trim().equals("0.00") || etMoneyTurnInto.getText().toString().trim().equals("0..0") || etMoneyTurnInto.getText().toString().trim().equals("0.0.")) {
            // The isEmpty test here cannot match, because empty input already returned above; only
            // the zero-like patterns remain.
            etMoneyTurnInto.getText().clear();
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入正确的金额");
            return;
        }

        if (EditUtils.isDian(etMoneyTurnInto.getText().toString())) {
            etMoneyTurnInto.getText().clear();
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入正确的金额");
            return;
        }

        selectBank();

    }

    /**
     * Unregistering after super.onDestroy ends the EventBus deliveries started in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Click handler for mCheckPay, bound by the ViewBinder. It runs the same amount checks and
     * then the same picker as onViewClicked.
     */
    public void onView1Clicked() {
        if (TextUtils.isEmpty(etMoneyTurnInto.getText().toString())) {
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入金额");
            return;
        }

        //限制充值最小金额
        if (Double.valueOf(etMoneyTurnInto.getText().toString()) < 1) {
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "充值金额不得小于1元");
            etMoneyTurnInto.getText().clear();
            return;
        }

        //防止连续点0
        if (TextUtils.isEmpty(etMoneyTurnInto.getText().toString()) || "0".equals(etMoneyTurnInto.getText().toString()) || etMoneyTurnInto.getText().toString().trim().equals("0.0") || etMoneyTurnInto.getText().toString().trim().equals("0.00") || etMoneyTurnInto.getText().toString().trim().equals("0..0") || etMoneyTurnInto.getText().toString().trim().equals("0.0.")) {
            etMoneyTurnInto.getText().clear();
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入正确的金额");
            return;
        }

        if (EditUtils.isDian(etMoneyTurnInto.getText().toString())) {
            etMoneyTurnInto.getText().clear();
            ToastUtils.showShortToastForCenter(UserInvestMoneyOutIntoActivity.this, "请输入正确的金额");
            return;
        }

        selectBank();
    }

    /**
     * 选择支付方式：余额，绑卡，支付宝，微信
     */
    private void selectBank() {
        // Opens the method picker for the current amount. Each implemented callback sets payType,
        // shows the choice in mBankIcon and mBankInfo, hides mTvCheck and relabels mUnite.
        // addBank, fenqiPay and accountPay are left empty, so picking them changes nothing here.
        new ChangePayUtils(UserInvestMoneyOutIntoActivity.this, 5, etMoneyTurnInto.getText().toString(), 0, new ChangePayonClickListener() {
            @Override
            public void SinaCardPay() {
                // This route fills the display from the static CardList.data and does not set the
                // holder fields that ysbPay reads.
                payType = 2;
                mBankIcon.setVisibility(View.VISIBLE);
                mBankInfo.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);

                Glide.with(UserInvestMoneyOutIntoActivity.this)
                        .load(CardList.data.getIcon())
                        .into(mBankIcon);
                mBankInfo.setText(CardList.data.getBankName() + "(" + formatBankCard(CardList.data.getBankCard()) + ")");
                mUnite.setText("更换");
                isSafeCard = true;
            }

            @Override
            public void addBank() {

            }

            @Override
            public void bankItemClick(String shengfenzheng, String bankname, String cardnum, String icon, String username, String idcard, String shoujihao, String toAirlines, String toBank) {
                // Both card-list routes store the holder details for ysbPay; toBank goes to
                // mBankArea and toAirlines to mBankLimitId, in that mapping.
                payType = 2;
                mBankIcon.setVisibility(View.VISIBLE);
                mBankInfo.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);

                Glide.with(UserInvestMoneyOutIntoActivity.this)
                        .load(icon)
                        .into(mBankIcon);
                mBankInfo.setText(bankname + "(" + formatBankCard(cardnum) + ")");
                mUnite.setText("更换");

                isSafeCard = false;

                mUserName = username;
                mIdCard = idcard;
                mBankCard = cardnum;
                mBankArea = toBank;
                mBankLimitId = toAirlines;
                mBankName = bankname;
                mPhoneNumber = shoujihao;
            }

            @Override
            public void fenqiPay(Double allMoney, int fenqiPayTag) {

            }

            @Override
            public void accountPay() {

            }

            @Override
            public void licaiAccountPay() {
                // Balance has no card icon, so the icon is hidden and the label reads "余额".
                payType = 1;
                mBankInfo.setVisibility(View.VISIBLE);
                mBankIcon.setVisibility(View.GONE);
                mTvCheck.setVisibility(View.GONE);

                mBankInfo.setText("余额");
                mUnite.setText("更换");
            }
        }).setFuYouPayClick(new FuYouPayListener() {
            @Override
            public void fuYouPay(String usrCustId, String bankname, String cardnum, String icon, String username, String idcard, String shoujihao, String toAirlines, String toBank, String support) {
                // This card route also sets isFuYouPay and keeps the support value in mSupport,
                // besides storing the same holder details as bankItemClick.
                payType = 2;

                mBankIcon.setVisibility(View.VISIBLE);
                mBankInfo.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);
                Glide.with(UserInvestMoneyOutIntoActivity.this)
                        .load(icon)
                        .into(mBankIcon);
                mBankInfo.setText(bankname + "(" + formatBankCard(cardnum) + ")");
                mUnite.setText("更换");

                isSafeCard = false;

                mUserName = username;
                mIdCard = idcard;
                mBankCard = cardnum;
                mBankArea = toBank;
                mBankLimitId = toAirlines;
                mBankName = bankname;
                mPhoneNumber = shoujihao;
                isFuYouPay = true;
                mSupport = support;
            }
        }).setAliPayPayClickListener(new AliPayClickListener() {
            @Override
            public void aliPay() {
                // Choosing Alipay makes the pay button call zfbPay directly, without the password
                // dialog.
                payType = 3;
                mBankInfo.setVisibility(View.VISIBLE);
                mBankIcon.setVisibility(View.GONE);
                mTvCheck.setVisibility(View.GONE);

                mBankInfo.setText("支付宝支付");
                mUnite.setText("更换");
            }
        }).setWXPayClickListener(new WxPayClickListener() {
            @Override
            public void WXPay() {
                // Choosing WeChat makes the pay button call wxPay directly, without the password
                // dialog.
                payType = 4;
                mBankInfo.setVisibility(View.VISIBLE);
                mBankIcon.setVisibility(View.GONE);
                mTvCheck.setVisibility(View.GONE);

                mBankInfo.setText("微信支付");
                mUnite.setText("更换");
            }
        });
    }
}
