/*
 * Lets the user withdraw part of an available balance, which comes in as the "money" intent extra,
 * to a chosen bank card. onCreate binds the views, then initlistener parses the balance, shows it
 * in the amount hint and routes clicks to onClick. The bank-selection branch checks the amount and
 * then opens ChangePayUtils, whose callbacks fill the card row and set bankid and sinaBank. The
 * confirm branch repeats the amount checks, requires that card row to be visible, asks for the pay
 * password and passes it to out, which posts the withdrawal and shows the server's message.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.OutBean;
import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.CardList;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle;
import com.google.gson.Gson;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public class UserInvestMoneyOutActivity extends BaseActivity implements View.OnClickListener {

    ImageView ivBackInvest;
    RelativeLayout linearLayoutTitleInvest;
    TextView bankName;
    TextView bankcardcode;
    RelativeLayout returnRlContentInvest;
    TextView turnTvMoneyInvest;
    EditText etMoneyTurnInvest;
    RelativeLayout turnRlMoneyInvest;
    Button agingPayInvest;
    LinearLayout ll_bank_infos;
    TextView chooseBank;
    ImageView mBankIcon;
    TextView mBankInfo;
    EditText mInputMoney;
    TextView mAll;
    TextView tvSelectBank;
    ImageView bankIcon;

    /**
     * Raw balance string from the intent; it is also what the mAll shortcut copies into the input.
     */
    private String money;


    /**
     * Stays null until a card is picked in a ChangePayUtils callback or returned through
     * onActivityResult.
     */
    private String bankid;
    /**
     * "1" after the SinaCardPay callback, "0" after an ordinary card pick; only withdrawals sends
     * this value.
     */
    private String sinaBank = "0";
    // 银行卡号
    private String mBankCard;
    /**
     * Numeric form of money, used as the upper limit in both amount checks.
     */
    private Double aDouble_money;

    /**
     * setContentView must come before ButterKnife.bind, or the required-view lookups fail. bind
     * must come before initlistener, which uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_invest_money_out);
        BaseActivity.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initlistener();
    }

    /**
     * Fetches one card record by user id and shows its icon and name in the mBankIcon and
     * mBankInfo views. Nothing is updated for any status other than 200.
     */
    private void getData() {

        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.userId);
        RequestUtils.Get(UrlTestBean.TestUrl + "/sina/selectSinaBank.do",
                UserInvestMoneyOutActivity.this,
                map,
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String response, int ext, Response response1) {
                        if (response1.code() == 200) {
                            UserPayWayBean.BankCardListBean bean = new Gson().fromJson(response, UserPayWayBean.BankCardListBean.class);
                            Glide.with(UserInvestMoneyOutActivity.this)
                                    .load(bean.getIcon())
                                    .into(mBankIcon);
                            // Shows the bank name with the card's last four digits, e.g. a card
                            // "123456789" gives "name(6789)".
                            mBankInfo.setText(bean.getBankName() + "(" + formatBankCard(bean.getBankCard()) + ")");
                        }

                    }
                });


    }

    /**
     * Besides wiring clicks, this parses the balance. A missing "money" extra makes Double.valueOf
     * throw NullPointerException, and a non-numeric one throws NumberFormatException, so the
     * activity cannot start without a valid balance.
     */
    private void initlistener() {
        ivBackInvest.setOnClickListener(this);
        returnRlContentInvest.setOnClickListener(this);
        agingPayInvest.setOnClickListener(this);
        ll_bank_infos.setOnClickListener(this);
        chooseBank.setOnClickListener(this);

        money = getIntent().getStringExtra("money");
        aDouble_money = Double.valueOf(money);

        // The hint shows the available amount inside the Chinese prompt, so the user sees the
        // upper limit before typing.
        String string = "可提现金额"+money+"元";
        SpannableString  ss = new SpannableString(string);
        // true means 16 is in dip; the span covers the whole string, so the hint has that size
        // whatever the EditText's own text size is.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mInputMoney.setHint(new SpannedString(ss));

        // All three callbacks are empty, so typing does not validate anything; the amount is
        // checked only in onClick.
        mInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the withdrawal request from the input amount, the encoded pay password and the
     * selected card. TreeMap keeps one value per key, so each key put twice below ends with its
     * later value.
     */
    private void out(String v) {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.userId);
        map.put("money", mInputMoney.getText().toString());
        map.put("paypwd", PayPassEncryptUtils.encode(v));
        map.put("bankid","1");
        // These later puts replace the earlier "userid", "money", "paypwd" and "bankid" entries.
        // The request therefore carries getUserId_2() and the bankid field, not the literal "1".
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        map.put("money", mInputMoney.getText().toString());
        map.put("paypwd", PayPassEncryptUtils.encode(v));
        map.put("bankid", bankid);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/financial/financialBalance/financialBalanceWithdrawChangeTwo.do",
                UserInvestMoneyOutActivity.this,
                map,
                new RequestResultListener() {
                    @Override
                    public void onSuccess(String response, int ext, Response response1) {
                        // Status 200 shows the returned message and closes the activity when the
                        // button is pressed. 201 shows the message but leaves the screen open for
                        // another try. Any other status shows nothing.
                        if (response1.code() == 200) {
                            OutBean bean = new Gson().fromJson(response, OutBean.class);
                            new CenterToastSingle(UserInvestMoneyOutActivity.this)
                                    .setContentText(bean.getMsg())
                                    .setBtnText("确定")
                                    .setOnClick(new Function1<CenterToastSingle, Unit>() {
                                        @Override
                                        public Unit invoke(CenterToastSingle singleBtnToast) {
                                            singleBtnToast.dismiss();
                                            finish();
                                            return null;
                                        }
                                    })
                                    .show();
                        } else {
                            if (response1.code() == 201) {
                                MessageBean bean = new Gson().fromJson(response, MessageBean.class);
                                new CenterToastSingle(UserInvestMoneyOutActivity.this)
                                        .setContentText(bean.getMsg())
                                        .setBtnText("确定")
                                        .setOnClick(new Function1<CenterToastSingle, Unit>() {
                                            @Override
                                            public Unit invoke(CenterToastSingle singleBtnToast) {
                                                singleBtnToast.dismiss();
                                                return null;
                                            }
                                        })
                                        .show();
                            }
                        }
                    }
                });

    }

    /**
     * Only the back, confirm and choose-bank ids have cases; the other views given this listener
     * fall through the switch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_invest:
                finish();
                break;
            case R.id.aging_pay_invest:
                // trim makes an input of only spaces count as empty.
                if (TextUtils.isEmpty(mInputMoney.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(this, "请先输入金额");
                } else {
                    try {
                        // Zero spellings are caught by string match before parsing, because "0."
                        // and "0..0" are not all rejected by the parse alone. A match clears the
                        // field.
                        if ("0".equals(mInputMoney.getText().toString()) ||
                                mInputMoney.getText().toString().trim().equals("0.0")
                                || mInputMoney.getText().toString().trim().equals("0.00")
                                || mInputMoney.getText().toString().trim().equals("0..0")
                                || mInputMoney.getText().toString().trim().equals("0.0.")
                                || mInputMoney.getText().toString().trim().equals("0..")
                                || mInputMoney.getText().toString().trim().equals("0.")) {
                            mInputMoney.getText().clear();
                            ToastUtils.showShortToastForCenter(this, "请输入正确的金额");
                            return;
                        }
                        if (EditUtils.isDian(mInputMoney.getText().toString())) {
                            mInputMoney.getText().clear();
                            ToastUtils.showShortToastForCenter(this, "请输入正确的金额");
                            return;
                        }
                        // Strictly greater, so an amount equal to the balance passes: balance
                        // "100", input "100" gives 100.0 > 100.0, false; input "150" is rejected
                        // and cleared.
                        if (Double.valueOf(mInputMoney.getText().toString().trim()) > aDouble_money) {
                            ToastUtils.showShortToastForCenter(this, "请输入正确金额");
                            mInputMoney.getText().clear();
                            return;
                        }
                    } catch (Exception e) {
                        // Reached when the text cannot be parsed, e.g. "1.2.3". Unlike the other
                        // checks, the input is not cleared here.
                        ToastUtils.showShortToastForCenter(this, "请输入正确金额");
                        return;
                    }
                    // The card row is made visible only by a card-selection callback or
                    // onActivityResult, so this is the check that a card has been chosen.
                    if (ll_bank_infos.getVisibility() == View.GONE) {
                        ToastUtils.showShortToastForCenter(this, "请选择银行卡");
                        return;
                    }

                    // Only a successful password entry leads to out; error does nothing, so the
                    // dialog's own handling is the only feedback.
                    new PayPasswordDialog(this,
                            mInputMoney.getText().toString(),
                            new PayPasswordDialog.FinishListener() {
                                @Override
                                public void error() {

                                }

                                @Override
                                public void success(String v) {
                                    out(v);
                                }
                            }
                    ).show();
                }
                break;
            case R.id.choosebank:
                // Same amount checks as the confirm branch, but without the "0.." and "0."
                // spellings. Only the parse and balance comparison are guarded by a try.
                if (TextUtils.isEmpty(mInputMoney.getText().toString())) {
                    ToastUtils.showShortToastForCenter(this, "请先输入金额");
                    return;
                }
                if ("0".equals(mInputMoney.getText().toString()) ||
                        mInputMoney.getText().toString().trim().equals("0.0")
                        || mInputMoney.getText().toString().trim().equals("0.00")
                        || mInputMoney.getText().toString().trim().equals("0..0")
                        || mInputMoney.getText().toString().trim().equals("0.0.")) {
                    mInputMoney.getText().clear();
                    ToastUtils.showShortToastForCenter(this, "请输入正确的金额");
                    return;
                }
                if (EditUtils.isDian(mInputMoney.getText().toString())) {
                    mInputMoney.getText().clear();
                    ToastUtils.showShortToastForCenter(this, "请输入正确的金额");
                    return;
                }
                try {
                    if (Double.valueOf(mInputMoney.getText().toString().trim()) > aDouble_money) {
                        ToastUtils.showShortToastForCenter(this, "请输入正确金额");
                        mInputMoney.getText().clear();
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showShortToastForCenter(this, "请输入正确金额");
                    return;
                }
                // The amount checks above must pass before the card list opens. Only the two card
                // callbacks change state; the other callbacks are empty.
                new ChangePayUtils(UserInvestMoneyOutActivity.this, 9,
                        mInputMoney.getText().toString(), 1, new ChangePayonClickListener() {
                    @Override
                    public void addBank() {
                    }

                    @Override
                    public void fenqiPay(Double money, int s) {
                    }


                    // Shows the picked card and hides the select prompt. It stores bankid and
                    // mBankCard and resets sinaBank to "0", so an earlier SinaCardPay choice is
                    // replaced.
                    @Override
                    public void bankItemClick(String bankId, String bankName, String bankCard, String icon, String serviceCost, String days, String isShow, String bankType, String energyType) {
                        bankcardcode.setVisibility(View.VISIBLE);
                        // Making this row visible is what lets the confirm branch pass its card
                        // check.
                        ll_bank_infos.setVisibility(View.VISIBLE);
                        tvSelectBank.setVisibility(View.GONE);
                        bankcardcode.setText("(" + formatBankCard(bankCard) + ")");
                        UserInvestMoneyOutActivity.this.bankName.setText(bankName);
                        bankid = bankId;
                        mBankCard = bankCard;
                        sinaBank = "0";
                        Glide.with(UserInvestMoneyOutActivity.this)
                                .load(icon)
                                .into(bankIcon);
                    }

                    // Uses the card held in CardList instead of a picked one and marks the choice
                    // with sinaBank "1"; mBankCard is left as it was.
                    @Override
                    public void SinaCardPay() {
                        sinaBank = "1";
                        bankcardcode.setVisibility(View.VISIBLE);
                        ll_bank_infos.setVisibility(View.VISIBLE);
                        tvSelectBank.setVisibility(View.GONE);
                        bankcardcode.setText("(" + formatBankCard(CardList.getData().getBankCard()) + ")");
                        UserInvestMoneyOutActivity.this.bankName.setText(CardList.getData().getBankName());
                        bankid = CardList.getData().getBankId();
                        Glide.with(UserInvestMoneyOutActivity.this)
                                .load(CardList.data.getIcon())
                                .into(bankIcon);
                    }

                    @Override
                    public void accountPay() {
                    }

                    @Override
                    public void licaiAccountPay() {//理财账户支付
                    }
                });
                break;
        }
    }


    /**
     * Posts a withdrawal that takes its amount from etMoneyTurnInvest and also sends sinaBank. On
     * 200 it shows the success dialog, otherwise it shows the raw response text as a toast.
     */
    private void withdrawals(String v) {
        //需要参数 用户id  金额  paypwd 密码 bankid  选择的银行卡
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("money", etMoneyTurnInvest.getText().toString());
        map.put("paypwd", PayPassEncryptUtils.encode(v));
        map.put("bankid", bankid);
        map.put("sinaBank", sinaBank);
        map.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/financial/financialBalance/financialBalanceWithdrawChange2.do",
                UserInvestMoneyOutActivity.this, map, new RequestResultListener() {
                    @Override
                    public void onSuccess(String response, int ext, Response response1) {
                        if (response1.code() == 200) {
                            DialogUtils.stopDialogShow(UserInvestMoneyOutActivity.this);
                            showDialog();
                        } else {
                            DialogUtils.stopDialogShow(UserInvestMoneyOutActivity.this);
                            ToastUtils.showShortToastForCenter(UserInvestMoneyOutActivity.this, response);
                        }
                    }
                });
    }

    /**
     * The success dialog's button both dismisses the dialog and closes the activity, returning the
     * user to the previous screen.
     */
    private void showDialog() {
        DialogUtils.dialogSuccessOne(UserInvestMoneyOutActivity.this,
                "提现成功", "确定", new DialogButtonListener() {
                    @Override
                    public void button(Dialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
    }

    /**
     * Only RESULT_OK with request code 0x16 is handled; any other result leaves the current card
     * selection unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x16) {
                bankcardcode.setVisibility(View.VISIBLE);  //bankcard
                ll_bank_infos.setVisibility(View.VISIBLE);
                String choosedbankname = data.getStringExtra("bankname");
                // This local shadows the bankcardcode field, which is why the field is reached
                // through this below.
                String bankcardcode = data.getStringExtra("bankcard");
                bankid = data.getStringExtra("bankid");
                this.bankcardcode.setText("(" + formatBankCard(bankcardcode) + ")");
                bankName.setText(choosedbankname);
            }
        }
    }

    /**
     * Returns the last four characters, e.g. "123456789" gives "6789". A shorter string throws
     * StringIndexOutOfBoundsException and null throws NullPointerException.
     */
    private String formatBankCard(String cardNo) {
        return cardNo.substring(cardNo.length() - 4, cardNo.length());
    }


    /**
     * Click handler bound to mAll by the ViewBinder. It fills the input with the full balance,
     * which passes the balance check because equal amounts are allowed.
     */
    public void onViewClicked() {
        mInputMoney.setText(money);
    }
}
