/*
 * Shows one merchant's details and lets the user type an amount, see the discounted price and pay
 * it. onCreate reads shopId and from out of the intent, sends the merchant-info request, binds the
 * views and watches the amount field. The request's callback stores discountRate and shopName, and
 * every amount change recomputes money from that rate. Tapping the pay row validates the amount
 * and money, then opens a ChangePayUtils chooser whose callbacks either start another screen with
 * shopId, money and shopName or show a PayPasswordDialog and submit the payment. OkGo requests
 * tagged with this activity are cancelled in onDestroy.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.util.Util;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ShopQrBean;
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
import com.cn.cyrinix.xinyongfu.utils.Result;
import com.cn.cyrinix.xinyongfu.utils.SinaPay;
import com.cn.cyrinix.xinyongfu.utils.SinaUpData;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.math.BigDecimal;
import java.util.TreeMap;

import okhttp3.Response;

import org.json.JSONObject;

public class MerchantPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back_particulars)
    RelativeLayout ivBackParticulars;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.linearLayout_title)
    RelativeLayout linearLayoutTitle;
    @BindView(R.id.iv_mentou)
    ImageView ivMentou;
    @BindView(R.id.tv_shopname)
    TextView tvShopname;
    @BindView(R.id.youhui)
    ImageView youhui;
    @BindView(R.id.ll_address)
    TextView llAddress;
    @BindView(R.id.cndjvndjvnvdvd)
    RelativeLayout cndjvndjvnvdvd;
    @BindView(R.id.et_how_much)
    EditText etHowMuch;
    @BindView(R.id.ll_money_num)
    LinearLayout llMoneyNum;
    @BindView(R.id.aging_pay)
    RelativeLayout agingPay;
    @BindView(R.id.rate_zhe)
    TextView rateZhe;
    @BindView(R.id.spare_money)
    TextView spareMoney;
    @BindView(R.id.reality_money)
    TextView realityMoney;
    @BindView(R.id.re_shop_discounts)
    RelativeLayout reShopDiscounts;
    @BindView(R.id.re_reality_money)
    RelativeLayout re_reality_money;
    /**
     * Filled from the merchant-info response and forwarded to every follow-up screen and payment
     * call; it stays null until that response arrives.
     */
    String shopName;
    @BindView(R.id.back)
    ImageView mBack;
    private Handler mHandler = createHandler();
    /**
     * Discounted amount rounded down to cents and the value every payment path sends. It is set
     * only by the amount watcher when discountRate is known and stays null until then, which
     * onClick checks.
     */
    private BigDecimal money;
    /**
     * The amount as typed, parsed from the field before the discount is applied.
     */
    private BigDecimal etMoney;
    private String from;
    private String shopId;
    /**
     * Decimal string from the server, for example 0.85; both the price calculation and the rate
     * label parse it with BigDecimal.
     */
    private String discountRate;
    private String time;
    private Dialog dialog;
    private double substract;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras may be absent: a null shopId reaches the request as the text "null", and a
        // null from makes the back actions simply finish.
        if (getIntent() != null) {
            shopId = getIntent().getStringExtra("shopId");
            from = getIntent().getStringExtra("from");
        }
        //获取商家详细信息
        getShopQRCodeInfos();
        // Inflating and binding here provides the views that the merchant request's callback fills
        // in.
        setContentView(R.layout.activity_merchant_pay);
        ButterKnife.bind(this);
        // Only these two rows go through this class's onClick; the back icon is wired separately
        // by the binder.
        agingPay.setOnClickListener(this);
        ivBackParticulars.setOnClickListener(this);
        //收键盘
        findViewById(R.id.ll_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // The hint is wrapped in a span so it shows at 14dp whatever the field's own text size;
        // the true flag makes the size density-independent.
        Spannable ss = new SpannableString("请询问店员后输入");
        ss.setSpan(new AbsoluteSizeSpan(14, true), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etHowMuch.setHint(new SpannedString(ss));

        etHowMuch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field resets both labels but leaves money at its last computed
                // value; the pay button's empty-text check stops that value from being used.
                if (TextUtils.isEmpty(s)) {
                    spareMoney.setText("0.00");
                    realityMoney.setText("0.00");
                } else {
                    // The field is read again after this helper rather than using s, so whatever
                    // text it holds afterwards is what gets parsed.
                    EditUtils.setSaveTwoNumber(s.toString(), etHowMuch);
                    //输入数字
                    if (TextUtils.isEmpty(etHowMuch.getText().toString())) {
                        return;
                    } else {
                        //计算折扣 判断输入内容 获取折扣之后的数据

                        //计算折后价格，向下取整
                        if (!TextUtils.isEmpty(discountRate)) {
                            etMoney = new BigDecimal(etHowMuch.getText().toString());
                            // Example: typing 33.33 at rate 0.95 gives 31.6635, which ROUND_DOWN
                            // cuts to 31.66, so the labels show - 1.67 saved and 31.66 payable;
                            // the truncation never raises the payable amount.
                            BigDecimal md = etMoney.multiply(new BigDecimal(discountRate));
                            //保留两位小数
                            money = md.setScale(2, BigDecimal.ROUND_DOWN);
                            BigDecimal subtract = etMoney.subtract(money);
                            spareMoney.setText("- " + subtract);
                            realityMoney.setText("" + String.valueOf(money));
                        } else {
                            // Without a rate no money is computed, and the pay button reports the
                            // same failure.
                            ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "折扣率获取失败，请稍后再试");
                        }
                    }
                }
            }
        });
    }

    /*获取商家详细信息*/
    private void getShopQRCodeInfos() {
        // TreeMap keeps the parameters sorted by key whenever they are iterated.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("otherid", "" + shopId);
        treeMap.put("type", "1");
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/scan/scanQRCodeInfos.do", MerchantPayActivity.this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int id, Response response) {
                // Only status 200 is read as merchant data; 201 means the merchant cannot receive
                // payment, and any other status is reported as a network problem.
                if (response.code() == 200) {
                    //处理响应数据
                    ShopQrBean shopQrBean = new Gson().fromJson(body, ShopQrBean.class);
                    //商家地址
                    final String address = shopQrBean.getAddress();
                    //门头照
                    String frontPic = shopQrBean.getFrontPic();
                    //商家名称
                    shopName = shopQrBean.getShopName();
                    //设置折扣率
                    discountRate = shopQrBean.getDiscountRate();
                    //首先处理折扣等级问题
                    BigDecimal shopRatioBig = new BigDecimal(discountRate)
                            .multiply(new BigDecimal(10));
                    //当折扣等级为10折的时候不显示折扣和实付
                    if (shopRatioBig.compareTo(new BigDecimal(10)) == 0) {
                        // A rate of 1 multiplied by 10 equals 10, meaning no discount, so the
                        // saving and payable rows are hidden; compareTo is used so that 10.0 and
                        // 10.00 also match, which equals would not.
                        reShopDiscounts.setVisibility(View.GONE);
                        re_reality_money.setVisibility(View.GONE);
                    } else {
                        //设置输入框字体颜色
                        etHowMuch.setTextColor(0xFFFF7E00);
                        reShopDiscounts.setVisibility(View.VISIBLE);
                        re_reality_money.setVisibility(View.VISIBLE);
                    }
                    //无论折扣等级为多少，折扣率处理的时候都是向下取整
                    BigDecimal shopRatio = shopRatioBig.setScale(1, BigDecimal.ROUND_DOWN);
                    // Example: rate 0.95 gives 9.50, truncated to one decimal as 9.5 and shown as
                    // 9.5折; rate 0.999 gives 9.990, shown as 9.9.
                    rateZhe.setText(shopRatio + "折");
                    // Both branches issue the same Glide load of the storefront photo, showing a
                    // placeholder while it loads and an error image if it fails.
                    if (Util.isOnMainThread()) {
                        Glide.with(MerchantPayActivity.this).load(frontPic).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loaderror).into(ivMentou);
                    } else {
                        Glide.with(MerchantPayActivity.this).load(frontPic).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loaderror).into(ivMentou);
                    }
                    //商家名称
                    tvShopname.setText(shopName);
                    //商家地址
                    llAddress.setText(address);
                } else if (response.code() == 201) {
                    // The rows are hidden here too, but discountRate stays unset, so later input
                    // shows the rate-failure toast and the pay button refuses to continue.
                    ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "对方商户未实名,无法支付");
                    reShopDiscounts.setVisibility(View.GONE);
                    re_reality_money.setVisibility(View.GONE);
                } else {
                    ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "请检查网络链接");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                // Arriving from the scanner screen returns to MainActivity; with from absent the
                // screen simply closes, and any other non-empty value leaves it open.
                if (!TextUtils.isEmpty(from)) {
                    if ("CaptureActivity".equals(from)) {
                        startActivity(new Intent(MerchantPayActivity.this, MainActivity.class));
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.aging_pay:
                // Checks run in order: empty text, a fixed set of zero-like strings, no computed
                // money, then a payable amount of zero.
                if (TextUtils.isEmpty(etHowMuch.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "请先输入金额");
                    return;
                } else if ("0".equals(etHowMuch.getText().toString().trim())
                        || "0.".equals(etHowMuch.getText().toString().trim())
                        || "0.0".equals(etHowMuch.getText().toString().trim())
                        || "0.00".equals(etHowMuch.getText().toString().trim())
                        || "0..0".equals(etHowMuch.getText().toString().trim())
                        || "0.0.".equals(etHowMuch.getText().toString().trim())) {
                    // Only these exact spellings are caught here; other zero forms reach the money
                    // checks below.
                    etHowMuch.getText().clear();
                    ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "请输入正确的金额");
                    return;
                } else if (money == null) {
                    //折扣率未获取到时尚未计算实付金额
                    ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "折扣率获取失败，请稍后再试");
                    return;
                } else if (money.compareTo(new BigDecimal(0)) == 0) {
                    // Example: 0.01 at rate 0.5 gives 0.005, truncated to 0.00, so a non-zero
                    // entry can still leave nothing to pay and is cleared here.
                    etHowMuch.getText().clear();
                    ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "0 元无需支付");
                    return;
                }
                // The chooser is given the payable amount as text; each callback below is one
                // payment route and reads money when it fires, not when the chooser opens.
                new ChangePayUtils(this, 2, String.valueOf(money), 0, new ChangePayonClickListener() {
                    @Override
                    public void fenqiPay(Double monthPay,int month) {
                       // Installments need money of at least 2; compareTo returns -1 for a smaller
                       // amount such as 1.99, which clears the field and stops.
                       if(money.compareTo(new BigDecimal(2))==-1){
                            etHowMuch.getText().clear();
                            ToastUtils.showShortToastForCenter(MerchantPayActivity.this,"分期金额不得小于2元");
                            return;
                        }else {
                           // The per-month figure chosen in the chooser travels as installment,
                           // alongside the payable amount as text; this screen then closes.
                           Intent intent = new Intent(MerchantPayActivity.this, ShopFenQiPay.class);
                           intent.putExtra("installment",monthPay);
                           intent.putExtra("shopId",shopId);
                           intent.putExtra("money",""+String.valueOf(money));
                           intent.putExtra("shopName",shopName);
                           startActivity(intent);
                           finish();
                       }
                    }

                    @Override
                    public void accountPay() {
                        // Once a password is entered, BalancePay posts it encoded, together with
                        // the amount and merchant id.
                        new PayPasswordDialog(MerchantPayActivity.this, String.valueOf(money), new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String password) {
                                BalancePay(password);
                            }

                            @Override
                            public void error() {

                            }
                        });

                    }

                    @Override
                    public void licaiAccountPay() {
                        // The password dialog opens from go, which SinaUpData invokes after
                        // checking the application's stored Sina status through checkValue.
                        SinaUpData.INSTANCE.result(new Result() {
                            @Override
                            public void go() {
                                new PayPasswordDialog(MerchantPayActivity.this, String.valueOf(money), new PayPasswordDialog.FinishListener() {
                                    @Override
                                    public void success(String password) {
                                        /*新浪理财余额支付*/
                                        BalancePay.INSTANCE.consumption(password, money.toString(), shopId, MerchantPayActivity.this, shopName);
                                    }

                                    @Override
                                    public void error() {

                                    }
                                });
                            }
                        }).checkValue(MyApplication.getInstance().getSinaStatus(), MerchantPayActivity.this);

                    }

                    @Override
                    public void addBank() {
                        // Card binding continues on another screen with the payment context
                        // carried in extras, and this screen closes.
                        Intent ii = new Intent(MerchantPayActivity.this, AddBankActivity.class);
                        ii.putExtra("type","商城支付加绑卡");
                        ii.putExtra("money", money.toString());
                        ii.putExtra("shopName", shopName);
                        ii.putExtra("shopId", shopId);
                        startActivity(ii);
                        finish();
                    }

                    @Override
                    public void bankItemClick(String userBankCardId, final String bankname, final String bankCard, String orderNo, String orderImg, String orderContext, String installmentMonth, String installmentTotal, String installmentMonthTotal) {
                        // Only bankCard and bankname from the selected card are used; the entered
                        // password then goes to LLPay.
                        new PayPasswordDialog(MerchantPayActivity.this, String.valueOf(money), new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String password) {
                                LLPay(password, bankCard, bankname);
                            }

                            @Override
                            public void error() {
                                ToastUtils.showShortToastForCenter(MerchantPayActivity.this, "请检查网络链接");
                            }
                        });
                    }
                    @Override
                    public void SinaCardPay() {
                        // The dialog gates the card payment; shopConsumePay receives the merchant
                        // id, amount and shop name.
                        new PayPasswordDialog(MerchantPayActivity.this,  money.toString(), new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String password) {
                                SinaPay.INSTANCE.shopConsumePay(shopId, money.toString(),MerchantPayActivity.this,shopName);
                            }

                            @Override
                            public void error() {
                            }
                        });
                    }
                });
                break;
        }
    }

/*连连快捷支付
 * @param password
 * @param bankCard
 * @param bankname*/
    private void LLPay(String password, final String bankCard, final String bankname) {
        // Card payment parameters: the chosen card number and bank name, plus the amount, the
        // merchant id and the password passed through PayPassEncryptUtils.encode.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("tradetype", "0");
        treeMap.put("bankcard", bankCard);
        treeMap.put("bankname", bankname);
        treeMap.put("money", "" + money);
        treeMap.put("otherid", "" + shopId);
        treeMap.put("paypwd", PayPassEncryptUtils.encode(password));
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String body, int id, Response response) {

            }
        });
    }

    /**
     * 余额支付
     *
     * @param password
     */
    private void BalancePay(String password) {
        // The same fields as the card payment minus the card details, sent to the balance
        // endpoint.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tradetype", "0");
        treeMap.put("money", "" + money);
        treeMap.put("paypwd", PayPassEncryptUtils.encode(password));
        treeMap.put("otherid", "" + shopId);
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/balancePay.do", this,
                treeMap, new RequestResultListener() {
                    @Override
                    public void onSuccess(String body, int id, Response response) {
                        // Status 200 opens the success screen with the paid amount and closes this
                        // one; 201 shows the response body itself as the message; other codes show
                        // nothing.
                        if (response.code() == 200) {
                            Intent intent = new Intent(MerchantPayActivity.this, ShopPaySuccessNewActivity.class);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("money", "" + money.toString());
                            intent.putExtra("shopName", shopName);
                            startActivity(intent);
                            finish();
                        } else if (response.code() == 201) {
                            ToastUtils.showShortToastForCenter(MerchantPayActivity.this, body);
                        }
                    }
                });
    }

    /**
     * Success dialog that closes the activity when its ok view is tapped; the dialog lives in a
     * local variable, unlike the field used by showSuccessDialog.
     */
    private void Showdialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view1 = View.inflate(this, R.layout.dialog_success, null);
        dialog.setContentView(view1);
        TextView tv = (TextView) view1.findViewById(R.id.tv);
        tv.setText("付款成功");
        view1.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 支付回调
     */
    private Handler createHandler() {
        // Reads msg.obj as a JSON result string: ret_code 0000 opens the success screen, 2008 with
        // result_pay PROCESSING only logs ret_msg, and any other code shows ret_msg in a
        // one-button warning; 2008 without PROCESSING does nothing.
        return new Handler() {
            public void handleMessage(Message msg) {
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = BaseHelper.string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");

                        // 返回成功
                        if ("0000".equals(retCode)) {
                            Intent intent = new Intent(MerchantPayActivity.this, ShopPaySuccessNewActivity.class);
                            intent.putExtra("shopId", shopId);
                            intent.putExtra("money", "" + money.toString());
                            intent.putExtra("shopName", shopName);
                            startActivity(intent);
                            finish();
                            // 处理中
                        } else if ("2008".equals(retCode)) {
                            String result_pay = objContent
                                    .optString("result_pay");
                            if ("PROCESSING".equalsIgnoreCase(result_pay)) {
                                LogUtil.e("retMsg1", retMsg);
                            }
                        }
                        // 失败
                        else {
                            DialogUtils.dialogWaringOne(MerchantPayActivity.this, retMsg, "确定", new DialogButtonListener() {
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

    /*显示成功对话框 支付成功接口*/
    private void showSuccessDialog() {
        // Stored in the field so the click listener can dismiss it; tapping ok also finishes the
        // activity.
        dialog = new Dialog(this, R.style.MyDialog);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_success, null);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText("支付成功");
        RelativeLayout ok = (RelativeLayout) view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 312 from a screen started by this one shows the success dialog.
        if (resultCode == 312) {
            //支付成功的返回码
            showSuccessDialog();
        }
    }

    //用户按返回键的时候触发的
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then the same from-based routing as the back icon.
        super.onBackPressed();
        if (!TextUtils.isEmpty(from)) {
            if ("CaptureActivity".equals(from)) {
                startActivity(new Intent(MerchantPayActivity.this, MainActivity.class));
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 页面暂停的时候
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    //页面被销毁的时候，需要 在框架里面取消请求
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this activity when it is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        // Reached through the binder's debounced listener on the back view.
        finish();
    }
}
