/*
 * Lets the user pick how to pay: instalment bill, account balance, financial balance, a saved bank
 * card, or a new card. The payway extra, and for some payways the type extra, decides which rows
 * are visible and what each click does. onCreate binds the views and sizes the window, then runs
 * showOrHide, getData and initOnClick in that order. getData fills the shared card list and the
 * availability flags from payWay.do. Clicks ask for the pay password and then post a payment
 * request, or they open the bank-card screens. Success dialogs finish this screen and, through
 * static instance fields, other screens in the flow.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.BankCardListAdapter;
import com.cn.cyrinix.xinyongfu.bean.ChoosePayBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 选择支付方式
 */

public class TransfePayDialogActivity extends BaseActivity {

    RelativeLayout repayment;
    RelativeLayout account_balance;
    RelativeLayout financial_balance;
    RecyclerView recyclerView;
    RelativeLayout addback;
    TextView installment;
    TextView validbalance;
    TextView finalcialbalance;
    ImageView bankIcon;
    TextView addbank;
    ImageView finish;
    TextView titleTop;
    TextView keyong1;
    TextView keyong2;
    TextView keyong3;
    /**
     * Set in onCreate so other screens can finish this one through the static reference.
     */
    public static AppCompatActivity instance = null;
    /**
     * This is the same list object the adapter holds. getData appends to it in place, so adapter
     * positions index both this list and choosePayBean.getBankCardList().
     */
    private List<ChoosePayBean.BankCardListBean> list;
    String showType;
    private BankCardListAdapter adapter;
    private String money;
    private AppCompatActivity context;
    /**
     * All three flags start true, and only setData turns them false. Until the payWay.do response
     * arrives, every visible row accepts clicks.
     */
    private boolean accountCanBeClick = true;//账户余额按钮可不可点击
    private boolean financialCanBeClick = true;//理财可用余额按钮可不可点击
    private boolean rePayMentCanBeClick = true;//分期账单按钮可不可点击
    private Dialog dialog;
    /**
     * Server response stored by getData. The payway 4 and 6 card paths read card details from it
     * by adapter position, so it must be loaded before a card is tapped.
     */
    private ChoosePayBean choosePayBean;
    private boolean next = false;
    /**
     * Created while the activity is constructed on the main thread, so it is tied to that thread's
     * Looper.
     */
    private Handler mHandler = createHandler();
    private String tradetype;
    private String otherid;
    /**
     * Chooses the message and follow-up in showSuccessDialog: 1 is transfer, 2 and 3 are recharge
     * variants, and 0 (the initial value) shows nothing. In the shown code only
     * transferAccounts(pass) sets it, to 1.
     */
    private int dialogType=0;
    private Dialog dialog1;
    private PayPasswordDialog payPasswordDialog;
    private String payway;//0为转账支付 1为账户余额支付 2为理财支付 4为绑卡支付 5为新卡充值 6为新卡支付 7无卡支付 9信用赎回

    private String type;//0为充值 1为转账 2为预支付冻结
    private String financialid; //标的id
    /**
     * These three labels are not covered by the binder and are found with findViewById in
     * onCreate. setData greys them out when their method is unavailable.
     */
    private TextView fenqi_pay;
    private TextView licai_pay;
    private TextView account_pay;
    private resultOf resultListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_transfe_pay_dialog);
        instance = this;
         // These lookups need setContentView above to have run already.
         fenqi_pay = findViewById(R.id.fenqi_pay);
         licai_pay = findViewById(R.id.licai_pay);
         account_pay = findViewById(R.id.account_pay);
        // Fills the bound fields through the generated binder. titleTop, bankIcon and the other
        // bound views are null until this line, so all use of them must follow it.
        ButterKnife.bind(this);
        // Screen metrics are read only to size the window below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        context = this;
        Window window = this.getWindow();
        //设置全屏
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three quarters of the screen, computed as two truncating divisions. For 1920
        // px this gives 960 + 480 = 1440; for 1001 px it gives 500 + 250 = 750. Gravity BOTTOM
        // anchors the shortened window to the lower edge.
        lp.height = dm.heightPixels / 2 + dm.heightPixels / 4;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // A title extra of "1" sets the bank-card prompt, and a missing extra sets the
        // payment-method prompt. Any other value keeps the text from the layout.
        if (getIntent() != null) {
            String string = getIntent().getStringExtra("title");
            if (string != null) {
                if (string.equals("1")) {
                    titleTop.setText("请选择银行卡");
                }
            } else {
                titleTop.setText("请选择支付方式");
            }

        }
        //获取需要参数
        if (getIntent() != null) {
            // payway is read with no default, and every branch below calls equals on it, so
            // callers must always supply the payway extra.
            payway = getIntent().getStringExtra("payway");
            money = getIntent().getStringExtra("money");
            showType = getIntent().getStringExtra("showType");
        }
        // type is read only for payways 0, 1 and 9 and stays null for the others. Later checks
        // therefore test payway before type.
        if (payway.equals("0"))//0为转账支付
        {
          type = getIntent().getStringExtra("type");  //1为转账 2为预支付冻结
        }else if (payway.equals("1"))//1为账户余额支付
        {
          type = getIntent().getStringExtra("type");  //0为充值 1为转账
        }else if (payway.equals("2")) {//2为理财支付

        } else if (payway.equals("4"))//4为绑卡支付
        {
            bankIcon.setImageResource(R.drawable.yinhangka);
            addbank.setText("银行卡支付");
        } else if (payway.equals("5"))//5为新卡充值
        {
            // For payway 5 a card tap returns the chosen card to the caller, so the add-new-card
            // row is hidden.
            money = getIntent().getStringExtra("money");
            addback.setVisibility(View.GONE);
        } else if (payway.equals("6"))//6为新卡支付
        {
            // Payway 6 relabels the add-card row and the title but keeps the card list.
            addbank.setText("使用新银行卡");
            titleTop.setText("选择银行卡");
        } else if (payway.equals("9"))//9信用赎回
        {
            type = getIntent().getStringExtra("type");
            // Redemption has no branch in showOrHide, so the three balance rows are hidden here,
            // leaving the card list and the add-card row.
            repayment.setVisibility(View.GONE);
            financial_balance.setVisibility(View.GONE);
            account_balance.setVisibility(View.GONE);
        }
        list = new ArrayList<>();
        //给数据适配器赋值
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BankCardListAdapter(this, list, showType);
        recyclerView.setAdapter(adapter);
        // Visibility is set before the request is sent. Listeners are attached immediately, before
        // the response sets the availability flags.
        showOrHide();
        getData();
        initOnClick();
    }

    /**
     * Attaches handlers for the three balance rows, the add-card row and the card items. Each
     * handler reads the payway and type fields set in onCreate at click time.
     */
    private void initOnClick() {
        repayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A disabled row still receives clicks; the flag set by setData turns the click
                // into a toast instead.
                if (rePayMentCanBeClick == false) {
                    ToastUtils.showShortToastForCenter(view.getContext(), "当前支付方式不可用，请更换");
                    return;
                }
                if (payway.equals("2")) {//理财支付
                }
            }
        });

        account_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (accountCanBeClick == false) {
                    ToastUtils.showShortToastForCenter(view.getContext(), "当前支付方式不可用，请更换");
                    return;
                }
                // After the password is entered, a request is sent only for payway 0 with type 1.
                // The tradetype and otherid extras are read at that moment and posted to
                // balancePay.do by transferAccounts(pass).
                showPayPawwWordDialog(new resultOf() {
                    @Override
                    public void success(String pass) {
                        if (payway.equals("0"))//0为转账支付
                        {
                            if (type.equals("0")) {
                                return;
                            } else if (type.equals("1"))//1为转账
                            {
                                tradetype = getIntent().getStringExtra("tradetype");
                                otherid = getIntent().getStringExtra("otherid");
                                transferAccounts(pass);
                            } else if (type.equals("2")) {
                                return;
                            }
                        } else if (payway.equals("2"))//2为理财支付 投资时支付
                        {

                        }
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        });

        financial_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (financialCanBeClick == false) {
                    ToastUtils.showShortToastForCenter(view.getContext(), "当前支付方式不可用，请更换");
                    return;
                }
                // The product id is read from the biaoid extra on each click and kept in
                // financialid for BuyingFinanceForFinancialBalance.
                financialid = getIntent().getStringExtra("biaoid");
                showPayPawwWordDialog(new resultOf() {
                    @Override
                    public void success(String pass) {
                        BuyingFinanceForFinancialBalance(pass);
                    }

                    @Override
                    public void error() {

                    }
                });
            }
        });

        //去绑新银行卡
        addback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These extras are re-read on every click, so the values passed on are always
                // those of the launching intent.
                tradetype = getIntent().getStringExtra("tradetype");
                otherid = getIntent().getStringExtra("otherid");
                money = getIntent().getStringExtra("money");
                // The payway test runs first, and && short-circuits. type.equals is therefore
                // reached only for payway 1 or 0, where onCreate has read type.
                if (payway.equals("1") && type.equals("0"))//0为充值 1为转账
                {//使用新银行卡 充值
                    Intent intent = new Intent(context, AddBankActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("type", "充值绑卡二合一");
                    startActivity(intent);
                    finish();
                    return;
                }
                if (payway.equals("0") && type.equals("1"))//1为转账 2为预支付冻结
                {//使用新银行卡 转账
                    Intent intent = new Intent(context, AddBankActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("type", "转账绑卡二合一");
                    intent.putExtra("tradetype", tradetype);
                    intent.putExtra("otherid", otherid);
                    startActivity(intent);
                    finish();
                    return;
                }
                // Payway 0, 1, 2 and 7 skip this block and, unless handled above, reach the else
                // below, which opens AddBankActivity with type 33.
                if ((!payway.equals("0")) && (!payway.equals("1")) && (!payway.equals("2")) && (!payway.equals("7"))) { //非转账 非账户余额 非理财
                    // Payway 4 opens AbleBankActivity with type 2, the amount and the product id.
                    // Payway 6 opens it with type 3. Payway 9 opens AddBankActivity with type 33.
                    // Any other payway opens AbleBankActivity with type 1 and a fixed amount of
                    // 0.01. Every path finishes this screen.
                    if (payway.equals("4"))//绑卡支付
                    {
                        money = getIntent().getStringExtra("money");
                        financialid = getIntent().getStringExtra("biaoid");
                        Intent intent = new Intent(view.getContext(), AbleBankActivity.class);
                        intent.putExtra("money", money);
                        intent.putExtra("biaoid", financialid);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        finish();
                    } else if (payway.equals("6"))//新卡支付
                    {
                        money = getIntent().getStringExtra("money");
                        Intent intent = new Intent(view.getContext(), AbleBankActivity.class);
                        intent.putExtra("type", "3");
                        intent.putExtra("money", money);
                        startActivity(intent);
                        finish();
                    } else if (payway.equals("9"))//信用赎回
                    {
                        Intent intent = new Intent(context, AddBankActivity.class);
                        intent.putExtra("type", "33");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(view.getContext(), AbleBankActivity.class);
                        intent.putExtra("type", "1");
                        intent.putExtra("money","0.01");
                        startActivity(intent);
                        finish();
                    }
                }
                else {
                    Intent intent = new Intent(context, AddBankActivity.class);
                    intent.putExtra("type", "33");
                    startActivity(intent);
                    finish();
                }

            }
        });

        adapter.setOnItemClickLitener(new BankCardListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, final int position) { //使用已有银行卡进行支付
                // A card whose availability is "0" ignores the tap silently, unlike the balance
                // rows, which show a toast.
                if (list.get(position).getBankAvalible().equals("0")) {
                    return;
                }
                // Payway 9 with type 1 and payway 5 skip the password. They return the card's
                // name, id, number and icon with RESULT_OK and close. The icon key is bankicon for
                // payway 9 and bankIcon for payway 5, so each caller must read its own spelling.
                // Payway 9 with any other type falls through to the password step.
                if (payway.equals("9"))//信用赎回
                {
                    if (type.equals("1"))//赎回
                    {
                        showType = "1";
                        Intent intent = new Intent();
                        intent.putExtra("bankname", list.get(position).getBankName());
                        intent.putExtra("bankid", list.get(position).getBankId());
                        intent.putExtra("bankcard", list.get(position).getBankCard());
                        intent.putExtra("bankicon", list.get(position).getIcon());
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                } else if (payway.equals("5")) {//充值的选择银行卡
                    Intent intent = new Intent();
                    intent.putExtra("bankname", list.get(position).getBankName());
                    intent.putExtra("bankid", list.get(position).getBankId());
                    intent.putExtra("bankcard", list.get(position).getBankCard());
                    intent.putExtra("bankIcon", list.get(position).getIcon());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else if (payway.equals("9") && type.equals("1"))//赎回
                {
                    showType = "1";
                    Intent intent = new Intent();
                    intent.putExtra("bankname", list.get(position).getBankName());
                    intent.putExtra("bankid", list.get(position).getBankId());
                    intent.putExtra("bankcard", list.get(position).getBankCard());
                    intent.putExtra("bankicon", list.get(position).getIcon());
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                //调出密码输入框
                showPayPawwWordDialog(new resultOf() {
                    @Override
                    public void success(String pass) {
                        if (payway.equals("0"))//0为转账支付
                        {
                            if (type.equals("0")) {

                            } else if (type.equals("1"))//1为转账
                            {
                                tradetype = getIntent().getStringExtra("tradetype");
                                otherid = getIntent().getStringExtra("otherid");
                                // A card transfer posts to LLPay.do, while the balance transfer
                                // posts to balancePay.do.
                                transferAccounts(pass, list.get(position).getBankCard(), list.get(position).getBankName());
                            }
                        } else if (payway.equals("1"))//1为账户余额支付
                        {
                            if (type.equals("0"))//0为充值 1为转账
                            {//账户余额进行支付
                                money = getIntent().getStringExtra("money");
                                // Recharge from the tapped card: the amount is re-read from the
                                // intent, and the card's number, bank name and limit id go to
                                // accountBalanceCharge.
                                accountBalanceCharge(pass, list.get(position).getBankCard(), list.get(position).getBankName(), list.get(position).getUsername(),list.get(position).getBankLimitid());
                            } else if (type.equals("1")) {

                            } else if (type.equals("2")) {

                            }
                        } else if (payway.equals("2"))//2为理财支付
                        {

                        } else if (payway.equals("4"))//4为绑卡支付
                        {

                            money = getIntent().getStringExtra("money");
                            financialid = getIntent().getStringExtra("biaoid");
                            // A bank phone of "0" marks a card with no stored mobile number. In
                            // that case showDialog asks for one and places the order itself. Card
                            // fields come from choosePayBean at the same position, which matches
                            // list because getData copied the cards in order.
                            if (  choosePayBean.getBankCardList().get(position).getBankPhone().equals("0"))
                            {
                                // 银行卡未留手机号时先让用户输入
                                showDialog(choosePayBean.getBankCardList().get(position).getUsername(),
                                        choosePayBean.getBankCardList().get(position).getBankCard(),
                                        choosePayBean.getBankCardList().get(position).getBankName(),
                                        choosePayBean.getBankCardList().get(position).getIdcard(),money,pass,financialid,"10",list.get(position).getBankLimitid(),list.get(position).getBanknamearea());
                                return;
                            }
                            // tradetype 10 makes createOrder include the product id read from the
                            // biaoid extra.
                            createOrder(choosePayBean.getBankCardList().get(position).getUsername(),
                                    choosePayBean.getBankCardList().get(position).getBankCard(),
                                    choosePayBean.getBankCardList().get(position).getBankName(),
                                    choosePayBean.getBankCardList().get(position).getIdcard(),
                                    choosePayBean.getBankCardList().get(position).getBankPhone(),money, pass, financialid, "10",list.get(position).getBankLimitid(),list.get(position).getBanknamearea(),"");

                        } else if (payway.equals("5")) {
                            return;
                        } else if (payway.equals("6")) {//使用新银行卡支付

                            money = getIntent().getStringExtra("money");
                            // Uses tradetype 3 with an empty product id. createOrder sends
                            // financialid only for tradetype 10, so no product id is posted here.
                            createOrder(choosePayBean.getBankCardList().get(position).getUsername(),
                                    choosePayBean.getBankCardList().get(position).getBankCard(),
                                    choosePayBean.getBankCardList().get(position).getBankName(),
                                    choosePayBean.getBankCardList().get(position).getIdcard(),
                                    choosePayBean.getBankCardList().get(position).getBankPhone(),money, pass, "", "3", list.get(position).getBankLimitid(),list.get(position).getBanknamearea(),list.get(position).getUsername());
                        }

                    }

                    @Override
                    public void error() {
                    }
                });
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Buys the product in financialid with the financial balance by posting the encoded password,
     * amount, tx and user id to financialPay.do. HTTP 200 shows the investment dialog; any other
     * code shows a failure toast.
     */
    private void BuyingFinanceForFinancialBalance(String pass) {
        // TreeMap keeps the request parameters ordered by key.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("financialid", financialid);
        map.put("money", money);
        map.put("paypwd", PayPassEncryptUtils.encode(pass));
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public3/financialPay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String resultJson, int id, Response response) {
                if (response.code() == 200) {
                    showInvestmentSuccessfulDialog();
                } else {
                    ToastUtils.showShortToastForCenter(TransfePayDialogActivity.this, "购买失败");
                }
            }
        });
    }

    /**
     * Asks for a mobile number when the chosen card has none, then calls createOrder with the
     * typed number in place of the card's phone. All other order fields arrive as final parameters
     * so the click listener can use them.
     */
    private void showDialog(final String username,final String bankCard,final String bankName,final String idcard,final String money,final String pass,final String financialid,final String type
    ,final String bankLimitId,final String bankEarea) {
        dialog1 = new Dialog(this, R.style.MyDialog);
        View dialogView = View.inflate(this, R.layout.dialog_getphone, null);
        final EditText getPhone = (EditText) dialogView.findViewById(R.id.getphone);
        dialogView.findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialogView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An invalid number keeps the dialog open and shows a toast. The cancel button
                // only dismisses the dialog, and no order is placed.
                if (RegexUtils.checkMobile(getPhone.getText().toString())) {
                    createOrder(username,bankCard,bankName,idcard,getPhone.getText().toString(),money,pass,financialid,type,bankLimitId,bankEarea,"");
                    dialog1.dismiss();
                } else {
                    ToastUtils.showShortToastForCenter(view.getContext(), "请输入正确的手机号");
                }
            }
        });
        dialog1.setContentView(dialogView);
        dialog1.show();
    }

    //订单下单保存
    private void createOrder(String username,
                             String bankCard, String bankName, String idcard, String phone, String money, String pass, String financialid, String tradetype,String bankLimitId,String banknamearea,String name) {
        // The loading dialog opened here is closed in each branch of the response. The tradetype
        // parameter shadows the field of the same name.
        DialogUtils.showDialogForLoading(this, "正在支付中,请稍后");
        TreeMap<String, String> map = new TreeMap<>();
        if (tradetype.equals("10")) {
            map.put("financialid", financialid);//标的id
        }
        map.put("bankcard", bankCard);//银行卡号
        map.put("banklimitid",bankLimitId);//银行限额
        map.put("bankname", bankName);//银行名称
        map.put("banknamearea", banknamearea);
        map.put("idcard", idcard);
        map.put("mobile", phone);
        map.put("money", money);
        map.put("paypwd", PayPassEncryptUtils.encode(pass));
        map.put("tradetype", tradetype);
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        map.put("username", username);
        map.put("ysbType", "1");
        // HTTP 200 with a message containing 成功 shows that message in the success dialog. A
        // message containing 超 retries the same card through LLPay.do with tradetype 3. HTTP 202
        // takes the same retry at once, and any other code shows a failure toast. A 200 whose
        // message matches neither only closes the loading dialog.
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/deduct.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String resultJson, int id, Response response) {
                if (response.code() == 200) {
                    MessageBean successBean = new Gson().fromJson(resultJson, MessageBean.class);
                    DialogUtils.stopDialogShow(context);
                    if (successBean.getMsg().contains("成功")) {
                        showRechargeSuccessfully(successBean.getMsg());
                    }//判断是否超限额
                    else if (successBean.getMsg().contains("超")) {
                        DialogUtils.stopDialogShow(context);
                        // The retry map spells the limit key bankLimitid, whereas the deduct.do
                        // map used banklimitid.
                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("userid", MyApplication.getUserId_2());
                        map.put("tradetype", "3");
                        map.put("tx", MyApplication.getTx());
                        map.put("paypwd", PayPassEncryptUtils.encode(pass));
                        map.put("bankcard", bankCard);
                        map.put("bankname", bankName);
                        map.put("bankLimitid",bankLimitId);
                        map.put("banknamearea",banknamearea);
                        map.put("money", money);
                        //自有卡支付
                        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", TransfePayDialogActivity.this, map, new RequestResultListener() {
                            @Override
                            public void onSuccess(String resultJson, int id, Response response) {
                            }
                        });
                    }

                } else if (response.code() == 202) {

                    DialogUtils.stopDialogShow(context);
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("userid", MyApplication.getUserId_2());
                    map.put("tradetype", "3");
                    map.put("tx", MyApplication.getTx());
                    map.put("paypwd", PayPassEncryptUtils.encode(pass));
                    map.put("bankcard", bankCard);
                    map.put("bankname", bankName);
                    map.put("bankLimitid",bankLimitId);
                    map.put("banknamearea",banknamearea);
                    map.put("money", money);
                    RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", TransfePayDialogActivity.this, map, new RequestResultListener() {
                        @Override
                        public void onSuccess(String resultJson, int id, Response response) {
                        }
                    });
                } else {
                    // Any code other than 200 or 202 closes the loading dialog before the toast.
                    DialogUtils.stopDialogShow(context);
                    ToastUtils.showLongToast(context, "订单创建失败，请重试");
                }
            }
        });
    }

    //充值成功弹出dialog
    private void showRechargeSuccessfully(String msg) {
        // Shows the server's message. OK dismisses the dialog, finishes
        // UserInvestMoneyOutIntoActivity, GreenHandBiao and Liji_Pay where their static instance
        // is set, posts "refresh" on EventBus for subscribers, and finishes this screen.
        final Dialog rechange = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_success, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(msg);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rechange.dismiss();
                if (UserInvestMoneyOutIntoActivity.instance != null) {
                    UserInvestMoneyOutIntoActivity.instance.finish();
                }
                EventBus.getDefault().post("refresh");
                if (GreenHandBiao.instance != null) {
                    GreenHandBiao.instance.finish();
                }
                if (Liji_Pay.instance != null) {
                    Liji_Pay.instance.finish();
                }
                TransfePayDialogActivity.this.finish();
            }
        });

        rechange.setContentView(view);
        rechange.show();
    }

    //购买理财成功弹出dialog
    private void showInvestmentSuccessfulDialog() {
        // Shows a fixed investment-success message. OK posts "refresh" on EventBus and finishes
        // GreenHandBiao if it is open.
        final Dialog inves = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_success, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText("投资成功");
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inves.dismiss();
                EventBus.getDefault().post("refresh");
                // setResult runs before finish, so the launching screen receives result code 66.
                TransfePayDialogActivity.this.setResult(66);
                if (GreenHandBiao.instance != null) {
                    GreenHandBiao.instance.finish();
                }
                TransfePayDialogActivity.this.finish();//关闭当前页
            }
        });

        inves.setContentView(view);
        inves.show();
    }

    //支付成功弹出
    private void showSuccessDialog() {
        // With dialogType 1, both transfer screens are finished if open. With 2, the recharge
        // screen is finished and, only if it was open, AccountMoneyActivity is started. With 3,
        // this screen finishes before UserInvestMoneyOutIntoActivity.
        if (dialogType == 1) {
            DialogUtils.dialogSuccessOne(context, "转账成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    if (TransfeXinyongfuActivity.instance != null) {
                        TransfeXinyongfuActivity.instance.finish();
                    }
                    if (TransfeXinyongfuActivity1.instance != null) {
                        TransfeXinyongfuActivity1.instance.finish();
                    }
                    TransfePayDialogActivity.this.finish();
                }
            });
        } else if (dialogType == 2) {
            DialogUtils.dialogSuccessOne(context, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    if (AccountbalancerechargeActivity.instance != null) {
                        AccountbalancerechargeActivity.instance.finish();
                        startActivity(new Intent(TransfePayDialogActivity.this, AccountMoneyActivity.class));
                    }
                    TransfePayDialogActivity.this.finish();
                }
            });
        } else if (dialogType == 3) {
            DialogUtils.dialogSuccessOne(this, "充值成功", "确定", new DialogButtonListener() {
                @Override
                public void button(Dialog dialog) {
                    dialog.dismiss();
                    finish();
                    if (UserInvestMoneyOutIntoActivity.instance != null) {
                        UserInvestMoneyOutIntoActivity.instance.finish();
                    }
                }
            });
        }
    }

    //账户余额充值
    private void accountBalanceCharge(String pass, String bankcard, String bankname,String username,String banklimtiid) {
        // Posts a card recharge to LLPay.do with tradetype 2, using the money field that the
        // caller refreshed from the intent just before.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tradetype", "2");
        map.put("tx", MyApplication.getTx());
        map.put("paypwd", PayPassEncryptUtils.encode(pass));
        map.put("bankcard", bankcard);
        map.put("bankname", bankname);
        map.put("bankLimitid",banklimtiid);
        map.put("money", money);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String resultJson, int id, Response response) {
            }
        });
    }


    //转账
    private void transferAccounts(String pass, String card,String bankName) {
        // Card overload: sends the card number and bank name together with the otherid and
        // tradetype fields, which the item click sets from the intent first.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("bankcard", card);
        map.put("paypwd", PayPassEncryptUtils.encode(pass));
        map.put("otherid", otherid);
        map.put("money", money);
        map.put("tradetype", tradetype);
        map.put("bankname",bankName);
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String resultJson, int id, Response response) {
            }
        });
    }

    //转账
    private void transferAccounts(String pass) {
        // Balance overload: sends no card fields. It uses the tradetype and otherid fields set by
        // the account-balance click.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tradetype", tradetype);
        map.put("money", money);
        map.put("otherid", otherid);
        map.put("paypwd", PayPassEncryptUtils.encode(pass));
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/balancePay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String resultJson, int id, Response response) {
                // dialogType is set to 1 before showSuccessDialog so the transfer message and
                // closing steps are chosen. Code 201 reports a failed trade, and any other code
                // shows a network toast.
                if (response.code() == 200) {
                    dialogType = 1;
                    showSuccessDialog();
                } else if (response.code() == 201) {
                    ToastUtils.showShortToastForCenter(TransfePayDialogActivity.this, "交易失败");
                } else {
                    ToastUtils.showShortToastForCenter(TransfePayDialogActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * Asks payWay.do for the user's cards and each method's availability for this amount and
     * payway. Called once from onCreate.
     */
    private void getData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("money", money);
        map.put("payway", payway);
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/payWay.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String resultJson, int id, Response response) {
                if (response.code() == 200) {
                    choosePayBean = new Gson().fromJson(resultJson, ChoosePayBean.class);
                    // Every card is appended in server order whatever the payway. This keeps list
                    // positions equal to choosePayBean.getBankCardList() indexes.
                    for (int i = 0; i < choosePayBean.getBankCardList().size(); i++) {
                        if (payway.equals("0"))//0为转账支付
                        {
                            list.add(choosePayBean.getBankCardList().get(i));
                        } else {
                            list.add(choosePayBean.getBankCardList().get(i));
                        }
                    }
                    setData(choosePayBean);
                }
            }
        });
    }

    private void setData(ChoosePayBean choosePayBean) {
        adapter.notifyDataSetChanged();
        // Each amount is converted with Double.valueOf and formatted by
        // CutDoubleNumber.cutDoubleNumber2 before the 元 suffix is added.
        installment.setText("可分期账单" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(choosePayBean.getInstallment())) + "元");
        validbalance.setText("可用余额" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(choosePayBean.getValidBalance())) + "元");
        finalcialbalance.setText("可用余额" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(choosePayBean.getFinacialMoney())) + "元");
        // An availability of 0 disables a method: its flag blocks the click, its keyong1/2/3 label
        // is shown and its texts turn light grey. These changes only go one way, since nothing
        // here sets a flag back to true.
        if (choosePayBean.getInstallmentAvalible() == 0)//0 分期账单不可点击
        {
            rePayMentCanBeClick = false;   //分账单不可用
            keyong1.setVisibility(View.VISIBLE);
            fenqi_pay.setTextColor(Color.LTGRAY);
            installment.setTextColor(Color.LTGRAY);
        }
        if (choosePayBean.getFinacialAvalible() == 0) {
            financialCanBeClick = false;   //理财可用余额不可用
            keyong3.setVisibility(View.VISIBLE);
            licai_pay.setTextColor(Color.LTGRAY);
            finalcialbalance.setTextColor(Color.LTGRAY);
        }
        if (choosePayBean.getBalanceAvalible() == 0) {
            accountCanBeClick = false;    //账户余额不可用
            keyong2.setVisibility(View.VISIBLE);
            account_pay.setTextColor(Color.LTGRAY);
            validbalance.setTextColor(Color.LTGRAY);
        }
    }

    //是否显示分期 账户余额 理财
    private void showOrHide() {
        // Each row is both hidden and made non-clickable. Payway 0 keeps account balance and
        // cards; 1, 5, 6 and 7 keep only cards; 2 hides just the financial row; and 4 keeps only
        // the financial row, hiding the card list and the add-card row too. Any other payway
        // leaves every row visible.
        if (payway.equals("0"))//0为转账支付
        {//分期 理财
            repayment.setVisibility(View.GONE);
            repayment.setClickable(false);
            financial_balance.setVisibility(View.GONE);
            financial_balance.setClickable(false);
        } else if (payway.equals("1"))//1为账户余额支付
        {//分期 账户 理财
            repayment.setVisibility(View.GONE);
            repayment.setClickable(false);
            financial_balance.setVisibility(View.GONE);
            financial_balance.setClickable(false);

            account_balance.setVisibility(View.GONE);
            account_balance.setClickable(false);
        } else if (payway.equals("2"))//2为理财支付
        {//理财
            financial_balance.setVisibility(View.GONE);
            financial_balance.setClickable(false);

        } else if (payway.equals("4"))//4为绑卡支付
        {//分期 账户余额

            repayment.setVisibility(View.GONE);
            repayment.setClickable(false);

            account_balance.setVisibility(View.GONE);
            account_balance.setClickable(false);

            recyclerView.setVisibility(View.GONE);
            addback.setVisibility(View.GONE);
        } else if (payway.equals("5"))//5为新卡充值
        {//分期 账户余额 理财
            repayment.setVisibility(View.GONE);
            repayment.setClickable(false);

            financial_balance.setVisibility(View.GONE);
            financial_balance.setClickable(false);


            account_balance.setVisibility(View.GONE);
            account_balance.setClickable(false);
        } else if (payway.equals("6"))//6为新卡支付
        {//分期 账户余额 理财
            repayment.setVisibility(View.GONE);
            repayment.setClickable(false);

            financial_balance.setVisibility(View.GONE);
            financial_balance.setClickable(false);

            account_balance.setVisibility(View.GONE);
            account_balance.setClickable(false);
        } else if (payway.equals("7"))//7无卡支付
        {//分期 账户余额 理财
            repayment.setVisibility(View.GONE);
            repayment.setClickable(false);

            financial_balance.setVisibility(View.GONE);
            financial_balance.setClickable(false);


            account_balance.setVisibility(View.GONE);
            account_balance.setClickable(false);
        }
    }
    //密码弹框
    private void showPayPawwWordDialog(final resultOf resultListener) {
        // Builds the password dialog for the current amount and forwards its result to the given
        // callback. The password passes through unchanged, and each request method encodes it with
        // PayPassEncryptUtils before sending.
        payPasswordDialog = new PayPasswordDialog(context, money, new PayPasswordDialog.FinishListener() {
            @Override
            public void success(String pass) {
                resultListener.success(pass);
            }

            @Override
            public void error() {
                resultListener.error();
            }
        });
    }

    /**
     * Callback for the password step: success receives the entered password, and error mirrors the
     * dialog's error.
     */
    public interface resultOf {
        void success(String  pass);

        void error();
    }

    private void resultOfListener(resultOf resultListener) {
        this.resultListener = resultListener;
    }


    /**
     * Bound by the generated binder to the close icon; it just finishes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Handles what 1 with a JSON string in obj. A ret_code of 0000 shows the success dialog chosen
     * by dialogType. A ret_code of 2008 with result_pay PROCESSING is only logged. Other codes and
     * other what values cause no action.
     */
    private Handler createHandler() {
        Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String str = (String) msg.obj;
                String retCode;
                String retMsg;
                JSONObject objContent;
                switch (msg.what) {
                    case 1:
                        objContent = BaseHelper.string2JSON(str);
                        retCode = objContent.optString("ret_code");
                        retMsg = objContent.optString("ret_msg");
                        LogUtil.e("retMsg", retMsg);
                        if ("0000".equals(retCode)) {
                            showSuccessDialog();
                        } else if ("2008".equals(retCode) && "PROCESSING".equalsIgnoreCase(objContent.optString("result_pay"))) {
                            LogUtil.e("retMsg1", retMsg);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
        return mHandler;
    }
}
