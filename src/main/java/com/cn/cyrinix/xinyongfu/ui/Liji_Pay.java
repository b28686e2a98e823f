/*
 * Screen for investing an entered amount in one financial product, identified by the biaoId extra.
 * onCreate binds views, reads the intent extras in init and starts requests for the return rate,
 * the voucher offer, the current balance and the interest dates. Their callbacks fill fields that
 * the input watchers and the pay buttons read later. Typing in the amount field updates the
 * estimated earnings and, while the voucher row is shown, the voucher checkbox. Pressing the
 * commit button runs checks, opens a payment chooser and a password dialog, and posts the purchase
 * to one of two endpoints; success shows a dialog that closes this screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.FinancialrateBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.VouncherForPayBean;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.xlp.bean.TargetDateInfo;
import com.cn.cyrinix.xinyongfu.xlp.bean.TotalAssetsBean;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lzy.okgo.OkGo;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.math.BigDecimal;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class Liji_Pay extends BaseActivity implements View.OnClickListener{
    RelativeLayout iv_back_particulars;
    TextView shengyu_money;
    Button ll_commit_apply;
    EditText etMoneyInto;
    TextView tv_transfer_specification;//资产收益权转让说明书
    TextView tv_transfer_deal;//资产收益权转让协议
    TextView tv_earnings;
    TextView manage_money_account;//账户的可投资余额
    TextView mTvStartDataAndEndData;//回款时间  计息时间

    private Gson gson;
    /**
     * Minimum unit from the intent; an amount must be a whole multiple of it, e.g. 1000 allows
     * 2000 but not 1500.
     */
    private String startmoney;
    /**
     * Parsed copy of startmoney, used as the divisor in goPay's multiple check.
     */
    private Double dou_startmoney;
    private OkGo okGo;
    /**
     * Product id from the intent, sent with the rate, voucher and purchase requests and passed on
     * to the agreement screens.
     */
    private String biaoId;
    /**
     * Balance first taken from the intent, then overwritten by the getMoneyInfos response; the
     * commit button does nothing while it is null.
     */
    private String financialMoney;
    /**
     * Static handle to the live screen, set in init, cleared in onDestroy and readable from other
     * classes.
     */
    public static AppCompatActivity instance;
    /**
     * Refreshed from MyApplication on each onResume; 2 or more lets the purchase go ahead, while a
     * lower value shows the real-name dialog.
     */
    private int creditScore;
    private String mTotalTime;
    /**
     * Rate string from getfinancialrate.do; it stays null until that response arrives, and
     * earnings are not recomputed while it is null.
     */
    private String financialrate;
    private LinearLayout mLlPayInfo;
    private CheckBox mCheck;
    private TextView mInfo;
    private String discountMoney;
    private TextView mPayInfo;
    /**
     * When false, the commit button opens OperationInvestMoneyActivity instead of paying.
     */
    private boolean canPay = true;
    /**
     * Voucher id, sent as voucherId when the voucher is applied.
     */
    private String disCountId;
    /**
     * Minimum amount for the voucher; the default "0" lets amount comparisons parse before the
     * voucher response arrives, and with that default every non-negative amount qualifies.
     */
    private String discountBase = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_liji_pay);
        // Binding must come before init, which writes to the bound text views.
        ButterKnife.bind(this);
        // init must run before the two requests below, since it sets biaoId and gson, which they
        // use.
        init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_white)
                .fitsSystemWindows(true) //使用该属性,必须指定状态栏颜色
                .statusBarDarkFont(true)
                .init();
        initlistener();
        getBiaoearningsRate();
        getVouncherForPay();
        // Input filter for the amount: it returns a replacement for the typed source, an empty
        // string to reject it, or null to accept it unchanged.
        etMoneyInto.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A leading "." or "0" typed into an empty field is turned into "0.".
                if (TextUtils.equals(source, ".") && dest.toString().length() == 0) return "0.";
                if (TextUtils.equals(source, "0") && dest.toString().length() == 0) return "0.";
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // substring(index) includes the dot, so a length of 3 means two decimals are
                    // already there; e.g. with "12.34", any further digit typed after the dot is
                    // rejected, while typing before the dot is still allowed.
                    if (dest.toString().substring(index).length() == 3 && dstart > index)
                        return "";
                }
                return null;
            }
        }});
        // Keeps the voucher checkbox in step with the amount, but only while the voucher row is
        // visible.
        RxTextView.textChanges(etMoneyInto)
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence charSequence) throws Exception {
                        return mLlPayInfo.getVisibility() == View.VISIBLE;
                    }
                })
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        // Empty text and text starting with a dot are skipped before the amount is
                        // parsed.
                        if (charSequence.length() > 0 || mLlPayInfo.getVisibility() != View.VISIBLE) {
                            if (!charSequence.toString().startsWith(".")) {
                                // Amounts below the voucher threshold untick and lock the
                                // checkbox; e.g. with discountBase "100", typing 50 unchecks it,
                                // and typing 150 checks it again and makes it clickable.
                                if (Double.valueOf(charSequence.toString()) < Double.valueOf(discountBase)) {
                                    mCheck.setChecked(false);
                                    mCheck.setClickable(false);
                                } else {
                                    mCheck.setChecked(true);
                                    mCheck.setClickable(true);
                                }
                            }
                        }
                    }

                });

        // Logs each edit and, after the edit, recomputes the earnings label from the amount and
        // financialrate.
        etMoneyInto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.e("beforeTextChanged", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.e("onTextChanged", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("afterTextChanged", s.toString());

                // A leading zero clears the whole field; s is the same Editable, so the checks
                // below then see empty text and set earnings to 0.00.
                if (s.toString().startsWith("0")) {
                    etMoneyInto.getText().clear();
                }
                if (s.toString().length() <= 0) {
                    tv_earnings.setText("0.00");
                } else if (s.toString().startsWith(".")) {
                    // A leading dot is replaced by "0.00"; setText runs this watcher again with
                    // the new text.
                    etMoneyInto.setText("0.00");
                } else {
                    // Above 200000 only a toast is shown; the amount itself is left as typed.
                    if (Double.valueOf(s.toString()) > 200000) {
                        ToastUtils.showShortToastForCenter(Liji_Pay.this, "单笔最高可投20万");
                    }
                    EditUtils.setSaveTwoNumber(s.toString(), etMoneyInto);

                    if (s.toString().length() >= 1) {
                        if (financialrate != null) {
                            // Estimated earnings are amount × rate, truncated to two decimals:
                            // e.g. 333 with rate 0.0523 gives 17.4159, which is shown as 17.41.
                            BigDecimal bigDecimal = new BigDecimal(s.toString()).multiply(new BigDecimal(financialrate));
                            String earnings = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN).toString();
                            tv_earnings.setText(earnings);
                        }
                    } else {
                        tv_earnings.setText("0.00");
                    }
                }
            }
        });
    }

    /**
     * Asks the server for a voucher usable by this user with this product.
     */
    private void getVouncherForPay() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("userId", MyApplication.userId);
        params.put("financialId", biaoId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/voucher3/getVouncherForPay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    VouncherForPayBean bean = gson.fromJson(data, VouncherForPayBean.class);
                    // Flag "0" hides the voucher row, which also stops the checkbox syncing and
                    // keeps the voucher out of purchase requests; any other flag stores the
                    // amount, id and threshold and fills the description.
                    if (bean.getDicount().getFlag().equals("0")) {//没有理财红包和定金券
                        mLlPayInfo.setVisibility(View.GONE);
                    } else {
                        discountMoney = bean.getDicount().getDiscountMoney();
                        disCountId = bean.getDicount().getDiscountId();
                        discountBase = bean.getDicount().getDiscountBase();
                        initInfo(bean);
                    }
                }
            }
        });

    }

    /**
     * Fills the voucher row text with the threshold and the voucher amount from the response.
     */
    private void initInfo(VouncherForPayBean bean) {
        mInfo.setText("投资满" + bean.getDicount().getDiscountBase() + "元您的" + bean.getDicount().getDiscountMoney() + "元理财红包即可返现至存钱罐");
    }

    /**
     * Fetches the product's rate for the earnings estimate; the result lands in financialrate
     * asynchronously, so amounts typed earlier keep the old label until the next edit.
     */
    private void getBiaoearningsRate() {
        final TreeMap<String, String> params = new TreeMap<>();
        params.put("financialid", biaoId);
        params.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public7/getfinancialrate.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                if (response.code() == 200) {
                    FinancialrateBean financialrateBean = gson.fromJson(data, FinancialrateBean.class);
                    if (financialrateBean != null) {
                        financialrate = financialrateBean.getFinancialrate();
                    }
                }
            }
        });
    }

    /**
     * Looks up the views that ButterKnife does not bind, creates shared helpers and reads the
     * intent extras that later requests depend on.
     */
    private void init() {
        mPayInfo = (TextView) findViewById(R.id.mPayInfo);
        mLlPayInfo = (LinearLayout) findViewById(R.id.mLlPayInfo);

        okGo = OkGo.getInstance();
        gson = new Gson();
        instance = this;
        mCheck = (CheckBox) findViewById(R.id.mCheck);
        mInfo = (TextView) findViewById(R.id.mInfo);
        tv_transfer_specification.setText("《资产收益权转让说明书》");
        tv_transfer_deal.setText("《资产收益权转让协议》");
        if (getIntent() != null) {
            biaoId = getIntent().getStringExtra("biaoId");
            startmoney = getIntent().getStringExtra("startmoney");
            // startmoney must be a number; it is parsed once here for the multiple check in goPay.
            dou_startmoney = Double.valueOf(startmoney);//将一个String类型转换为double类型
            financialMoney = getIntent().getStringExtra("financialMoney");//余额
            mTotalTime = getIntent().getStringExtra("mTotalTime");
            if (!TextUtils.isEmpty(financialMoney)) {
                // The label shows the intent's balance; the later getMoneyInfos result updates
                // financialMoney but not this text.
                manage_money_account.setText(financialMoney + "元");//账户的可投资余额
            }
            // Requests the interest start and repayment dates for the given duration; nothing
            // happens when mTotalTime is null.
            GetDateFromNet(mTotalTime);
            // The hint names the minimum unit and is sized to 16dp, independent of the field's own
            // text size.
            SpannableString ss = new SpannableString("请输入" + startmoney + "的整数倍金额");
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);//dp
            ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            etMoneyInto.setHint(new SpannedString(ss));
            TreeMap<String, String> param2 = new TreeMap<>();
            param2.put("userid", MyApplication.getUserId_2());
            RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getMoneyInfos.do", Liji_Pay.this, param2, new RequestResultListener() {
                @Override
                public void onSuccess(String data, int code, Response response) {
                    if (response.code() == 200) {
                        Gson gson = new Gson();
                        TotalAssetsBean userBean = gson.fromJson(data, TotalAssetsBean.class);
                        // Overwrites the balance from the intent with the server's value; goPay
                        // later parses it with BigDecimal.
                        financialMoney = userBean.getUserMoney().getFinancialMoney();//余额
                    }
                }
            });
        }

    }
    /**
     * 计息时间和回款时间
     */
    private void GetDateFromNet(String mTotalTime) {
        if (mTotalTime != null) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("days", mTotalTime);
            RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getFinancialTime.do", this, params, new RequestResultListener() {
                @Override
                public void onSuccess(String data, int code, Response response) {
                    // This callback tests the code argument, where the other callbacks test
                    // response.code().
                    if (code == 200) {
                        TargetDateInfo targetDateInfo = new Gson().fromJson(data, TargetDateInfo.class);
                        SpannableString style = new SpannableString("现在投资，预计" + targetDateInfo.getStartDate() +
                                "开始计算收益，" + targetDateInfo.getFinishDate() + "回款至“存钱罐”或“余额”。");
                        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff7e00"));//颜色
                        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ff7e00"));//颜色
                        // The prefix "现在投资，预计" is 7 characters long, so 7 to 17 colours a start
                        // date of 10 characters; the 7-character middle part then places the
                        // finish date at 24 to 34.
                        style.setSpan(span, 7, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        style.setSpan(span2, 24, 34, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTvStartDataAndEndData.setText(style);
                    }
                }
            });
        }
    }

    /**
     * The screen itself handles clicks on the back button, the commit button and both agreement
     * links.
     */
    private void initlistener() {
        iv_back_particulars.setOnClickListener(this);
        ll_commit_apply.setOnClickListener(this);
        tv_transfer_specification.setOnClickListener(this);
        tv_transfer_deal.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_particulars://返回
                finish();
                break;
            case R.id.ll_commit_apply:
                // With canPay false, the button opens OperationInvestMoneyActivity and skips every
                // check below.
                if (!canPay) {
                    startActivity(new Intent(Liji_Pay.this, OperationInvestMoneyActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(etMoneyInto.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(this, "请先输入金额");
                    return;
                }
                // An entry of exactly "0" or "0.00" is refused and cleared.
                if (etMoneyInto.getText().toString().trim().equals("0") ||
                        etMoneyInto.getText().toString().trim().equals("0") ||
                        etMoneyInto.getText().toString().trim().equals("0.00")) {
                    ToastUtils.showShortToastForCenter(this, "请输入正确的金额");
                    etMoneyInto.getText().clear();
                    return;
                }

                // Only users with a creditScore of 2 or more reach goPay; the inner checks repeat
                // the empty and "0" tests above.
                if (creditScore >= 2) {
                    if (TextUtils.isEmpty(etMoneyInto.getText().toString())) {
                        ToastUtils.showShortToastForCenter(this, "请输入购买金额");
                    } else if (etMoneyInto.getText().toString().equals("0")) {
                        ToastUtils.showShortToastForCenter(this, "请输入正确的购买金额");
                    } else {
                        // With no balance loaded yet, the click is ignored without a message;
                        // goPay needs the balance for new BigDecimal.
                        if(financialMoney == null){
                            return;
                        }
                        goPay();
                    }
                } else {
                    ShowDialogForRealName.show(this);
                }
                break;
            case R.id.tv_transfer_specification://资产收益权转让说明书
                Intent intent = new Intent(Liji_Pay.this, TransferSpecActivity.class);
                intent.putExtra("biaoId", biaoId);
                // Both agreement links open TransferSpecActivity for this product; type "1" is the
                // specification and "2" the agreement.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_transfer_deal://资产收益权转让协议

                Intent intent2 = new Intent(Liji_Pay.this, TransferSpecActivity.class);
                intent2.putExtra("biaoId", biaoId);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Runs the last amount checks, then opens the payment chooser; each paying choice asks for the
     * password before any request is sent.
     */
    private void goPay() {//点击立即购买
        if (TextUtils.isEmpty(etMoneyInto.getText().toString())) {
            return;
        }
        BigDecimal bigDecimal1 = new BigDecimal(financialMoney);
        BigDecimal bigDecimal = new BigDecimal(etMoneyInto.getText().toString());
        // Double remainder against the minimum unit: with startmoney 1000, 3000 % 1000 is 0 and
        // proceeds, while 1500 % 1000 is 500 and shows the toast.
        if (Double.valueOf(etMoneyInto.getText().toString().trim()) % dou_startmoney != 0) {
            ToastUtils.showShortToastForCenter(Liji_Pay.this, "请输入起投金额的整倍数金额,起投金额为" + startmoney);

        } else if (mCheck.isChecked() && Double.valueOf(etMoneyInto.getText().toString()) < Double.valueOf(discountBase)) {
            // Reached when the voucher box is ticked but the amount is below its threshold.
            ToastUtils.showShortToastForCenter(Liji_Pay.this, "投资金额不得小于理财红包门槛金额");
        } else {
            // ChangePayUtils is given 4, the amount and 0; of its callbacks, only accountPay and
            // licaiAccountPay act, and the rest are empty.
            new ChangePayUtils(Liji_Pay.this, 4, etMoneyInto.getText().toString(), 0, new ChangePayonClickListener() {

                @Override
                public void accountPay() {
                    // After the password is entered, accountPay posts to balanceFinancialPay.do.
                    new PayPasswordDialog(Liji_Pay.this, etMoneyInto.getText().toString(), new PayPasswordDialog.FinishListener() {
                        @Override
                        public void success(String password) {
                            balanceFinancialPay(password, etMoneyInto.getText().toString());
                        }

                        @Override
                        public void error() {

                        }
                    });
                }

                @Override
                public void addBank() {

                }

                @Override
                public void fenqiPay(Double salePrices, int mFenqiTimes) {

                }

                @Override
                public void bankItemClick(String bankId, String bankName, String cardNo, String bankType, String limitOfCredit, String imgurl, String verify, String uid, String type) {

                }

                @Override
                public void SinaCardPay() {


                }

                @Override
                public void licaiAccountPay() {
                    // licaiAccountPay instead posts to financialPay.do through
                    // BuyingFinanceForFinancialBalance.
                    new PayPasswordDialog(Liji_Pay.this, etMoneyInto.getText().toString(), new PayPasswordDialog.FinishListener() {
                        @Override
                        public void success(String password) {
                            BuyingFinanceForFinancialBalance(password, etMoneyInto.getText().toString());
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
     * Posts a purchase paid from the balance; the password is encoded by PayPassEncryptUtils
     * before it joins the parameters.
     */
    private void balanceFinancialPay(String payPassword, String mMoneyInto) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("financialid", biaoId);//标ID
        params.put("money", mMoneyInto);//投资金额
        //1、定期余额支付
        params.put("paypwd", PayPassEncryptUtils.encode(payPassword));
        // The voucher is attached only when its row is visible, the amount reaches discountBase
        // and the box is ticked; e.g. with a threshold of 100 and an amount of 50, no voucher is
        // sent even if the box is ticked.
        if (mLlPayInfo.getVisibility() == View.VISIBLE && Double.valueOf(mMoneyInto) >= Double.valueOf(discountBase)) {
            if (mCheck.isChecked()) {
                params.put("isVoucher", "1");
                params.put("voucherId", disCountId);
            }
        }
        params.put("tx", MyApplication.getTx());
        params.put("userid",MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/balanceFinancialPay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                // On 200 the success dialog appears and a "refreshbagstatus" event is posted; any
                // other code shows the response body as a toast.
                if (response.code() == 200) {
                    showInvestmentSuccessfulDialog();
                    EventBus.getDefault().post("refreshbagstatus");                 //刷新我的红包使用状态
                } else {
                    ToastUtils.showShortToastForCenter(Liji_Pay.this, data);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 66 closes this screen.
        if (requestCode == 66) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each resume, so a score changed on another screen applies when the user returns.
        creditScore = MyApplication.getCreditScore();
    }

    /**
     * Builds the same parameters and voucher rule as balanceFinancialPay but posts to
     * financialPay.do; TreeMap keeps the keys sorted, so the insertion order does not matter.
     */
    private void BuyingFinanceForFinancialBalance(String paypwd, String mMoneyInto) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("financialid", biaoId);//标
        params.put("money", mMoneyInto);//投资金额
        params.put("paypwd", PayPassEncryptUtils.encode(paypwd));

        params.put("tx", MyApplication.getTx());
        if (mLlPayInfo.getVisibility() == View.VISIBLE&& Double.valueOf(mMoneyInto) >= Double.valueOf(discountBase)) {
            if (mCheck.isChecked()) {
                params.put("isVoucher", "1");
                params.put("voucherId", disCountId);
            }
        }
        params.put("userid",MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/financialPay.do", this, params, new RequestResultListener() {
            @Override
            public void onSuccess(String data, int code, Response response) {
                if (response.code() == 200) {
                    showInvestmentSuccessfulDialog();
                    EventBus.getDefault().post("refreshbagstatus");                 //刷新我的红包使用状态
                } else {
                    ToastUtils.showShortToastForCenter(Liji_Pay.this, data);

                }
            }
        });
    }


    /**
     * 投资成功的弹出框
     */

    private void showInvestmentSuccessfulDialog() {
        // Builds the success dialog from dialog_success; the screen closes only when the dialog's
        // OK button is pressed.
        final Dialog inves = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_success, null);
        TextView tv = view.findViewById(R.id.tv);
        tv.setText("投资成功");
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inves.dismiss();
                // Posts "refresh", finishes this screen and, when GreenHandBiao has a live
                // instance, finishes that screen too.
                EventBus.getDefault().post("refresh");
                finish();
                if (GreenHandBiao.instance != null) {
                    GreenHandBiao.instance.finish();//将新手标的支付界面finish掉
                }
            }
        });
        inves.setContentView(view);
        inves.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, so destroying an older instance
        // cannot erase a newer one's handle.
        if (instance == this) {
            instance = null;
        }
        CanclePeekDecor();
    }


    /**
     * Hides the soft keyboard using the decor view's window token; peekDecorView returns null when
     * no decor exists, and then nothing is done.
     */
    public void CanclePeekDecor() {
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager service = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            service.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
