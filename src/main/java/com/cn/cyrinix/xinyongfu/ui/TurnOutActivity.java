/*
 * Lets the user withdraw part of an available balance to a bank card. onCreate reads the balance
 * from the "money" intent extra, shows it as the amount hint and watches the amount field to
 * switch the submit button's background. Tapping the card prompt or the chosen-card row checks the
 * amount and opens ChangePayUtils, whose callbacks fill in the card name, last four digits, bankid
 * and the sinaBank flag. Submit repeats the checks, requires a chosen card and caps weekend
 * amounts, then asks for the pay password and posts the withdrawal; a 200 response shows a success
 * dialog that closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.CardList;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.DayOfWeekUtil;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.WaterRevealLayout;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.CenterToastSingle;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public class TurnOutActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.choose_pay)
    RelativeLayout choose_pay;
    @BindView(R.id.input_money)
    EditText input_money;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.water)
    WaterRevealLayout water;
    @BindView(R.id.banl_name)
    TextView banl_name;
    @BindView(R.id.bankcardcode)
    TextView bankcardcode;
    @BindView(R.id.choosebank)
    TextView choosebank;
    @BindView(R.id.ll_bank_infos)
    LinearLayout ll_bank_infos;

    /**
     * Set to this in onCreate and used as the Context for the "请先输入金额" toasts.
     */
    private Context mContext;
    /**
     * Written by the amount watcher: true when the entered amount is at most the balance, false
     * when it is larger or cannot be parsed.
     */
    private boolean isCommit;
    /**
     * Id of the card picked in the chooser. It stays null until a card callback runs, and submit
     * takes a hidden choosebank prompt as the sign that it is set.
     */
    private String bankid;
    /**
     * Balance as text from the intent extra. It is shown in the hint and reparsed by the watcher
     * on every edit.
     */
    private String money;
    /**
     * The same balance, parsed once in dataListener. The click handlers compare entered amounts
     * against this value.
     */
    private Double aDouble_money;
    /**
     * Set to "1" when the card came from SinaCardPay and to "0" for a card picked from the list.
     * It starts at "0" and is sent unchanged in the withdrawal request.
     */
    private String sinaBank="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_turn_out);
        // Binding must follow setContentView so the layout views exist, and every listener set up
        // below uses the bound fields.
        ButterKnife.bind(this);
        BaseActivity.getInstance().addActivity(this);
        mContext = this;
        // dataListener sets aDouble_money, which every click handler compares against, so it runs
        // before the handlers can fire.
        dataListener();
        initOnClick();
    }

    private void dataListener() {
        //初始化页面
        if (getIntent() != null) {
            money = getIntent().getStringExtra("money");
            // For a balance extra of "1200.5", aDouble_money becomes 1200.5. The extra is expected
            // to be numeric text here.
            aDouble_money = Double.valueOf(money);
        }
        SpannableString ss = new SpannableString("可提现金额为" + money+"元");//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);//设置字体大小 true表示单位是sp
        // The span covers the whole hint text, for example 可提现金额为1200.5元, so all of it is drawn at
        // 16sp.
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        input_money.setHint(new SpannedString(ss));


        input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Runs after every edit. The text first goes through EditUtils.setSaveTwoNumber, and
            // then the background and isCommit are derived from the editable's current text.
            @Override
            public void afterTextChanged(Editable editable) {
                //编辑后第一时间设置金额，小数点保留两位
                EditUtils.setSaveTwoNumber(editable.toString(), input_money);

                //判断是否为空
                if (editable.length() != 0 & !editable.toString().equals("0")) {
                    submit.setBackgroundResource(R.drawable.shape_loging);
                } else {
                    submit.setBackgroundResource(R.drawable.shape_button);
                }
                //判断输入金额是否超过可提现金额
                if (editable.length() != 0 & !editable.toString().equals("0")) {
                    // Only a non-empty amount other than "0" is compared. For empty text or "0"
                    // the button keeps the shape_button background set just above, and isCommit
                    // keeps its previous value.
                    try {
                        // With money "100", typing 150 gives shape_button and isCommit false,
                        // while typing 80 gives shape_loging and true. An equal amount of 100 also
                        // counts as allowed.
                        if (Double.valueOf(money) < Double.valueOf(editable.toString())) {
                            submit.setBackgroundResource(R.drawable.shape_button);
                            isCommit = false;
                        } else {
                            submit.setBackgroundResource(R.drawable.shape_loging);
                            isCommit = true;
                        }
                    } catch (NumberFormatException e) {
                        // Text that Double cannot parse lands here and is treated the same way as
                        // an amount over the balance.
                        submit.setBackgroundResource(R.drawable.shape_button);
                        isCommit = false;
                    }
                }
            }
        });
    }

    /**
     * Wires up the four click targets. The card prompt and the chosen-card row run the same checks
     * and open the same chooser, so the user can change the card after choosing one.
     */
    private void initOnClick() {
        choosebank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择付款方式
                if (TextUtils.isEmpty(input_money.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(mContext, "请先输入金额");
                    return;
                }
                // Only these literal spellings of zero are caught here. They are checked before
                // EditUtils.isDian and the balance, and each rejection clears the field so the
                // user starts over.
                if (input_money.getText().toString().equals("0") || input_money.getText().toString().equals("0.0") ||
                        input_money.getText().toString().equals("0.00") || input_money.getText().toString().equals("0.0.")) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请输入正确的金额");
                    input_money.getText().clear();
                    return;
                } else if (EditUtils.isDian(input_money.getText().toString())) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请输入正确的金额");
                    input_money.getText().clear();
                    return;
                } else if (aDouble_money < Double.valueOf(input_money.getText().toString())) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "您输入的金额超过了可转出金额");
                    input_money.getText().clear();
                    return;
                } else {
                    // The chooser gets the entered amount as text. Results come back only through
                    // the callbacks below, and the empty ones leave the screen unchanged.
                    ChangePayUtils changePayUtils = new ChangePayUtils(TurnOutActivity.this, 9, input_money.getText().toString(), 1, new ChangePayonClickListener() {
                        @Override
                        public void accountPay() {

                        }

                        @Override
                        public void bankItemClick(String bankId, String bankName, String bankCard, String id, String singleCardQuota, String singleDayQuota, String singleMonthQuota, String cardType, String logoUrl) {
                            // Showing the card row and hiding the prompt is what submit later
                            // reads as "a card is chosen".
                            ll_bank_infos.setVisibility(View.VISIBLE);
                            choosebank.setVisibility(View.GONE);
                            banl_name.setText(bankName);
                            // Only the last four digits are shown, so a card ending 6789 displays
                            // as (6789).
                            bankcardcode.setText("(" + formatBankCard(bankCard) + ")");
                            bankid = bankId;
                            // Reset to "0" so that an earlier SinaCardPay choice does not carry
                            // over to a card picked from the list.
                            sinaBank = "0";
                        }

                        @Override
                        public void SinaCardPay() {
                            // The card details here come from the shared CardList data rather than
                            // from callback arguments.
                            sinaBank = "1";
                            ll_bank_infos.setVisibility(View.VISIBLE);
                            choosebank.setVisibility(View.GONE);
                            banl_name.setText(CardList.getData().getBankName());
                            bankcardcode.setText("(" + formatBankCard(CardList.getData().getBankCard()) + ")");
                            bankid = CardList.getData().getBankId();
                        }

                        @Override
                        public void fenqiPay(Double money, int rateType) {

                        }

                        @Override
                        public void addBank() {
                            // Opens card entry with the type extra "33". A card becomes selected
                            // on this screen only through the chooser callbacks.
                            Intent intent = new Intent(TurnOutActivity.this, AddBankActivity.class);
                            intent.putExtra("type","33");
                            startActivity(intent);
                        }

                        @Override
                        public void licaiAccountPay() {

                        }

                    });
                }
            }
        });

        // Uses the same checks and chooser as the prompt above, so tapping the shown card lets the
        // user pick another one. Each new pick overwrites bankid and sinaBank.
        ll_bank_infos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择付款方式
                if (TextUtils.isEmpty(input_money.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(mContext, "请先输入金额");
                    return;
                }
                if (input_money.getText().toString().equals("0") || input_money.getText().toString().equals("0.0") ||
                        input_money.getText().toString().equals("0.00") || input_money.getText().toString().equals("0.0.")) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请输入正确的金额");
                    input_money.getText().clear();
                    return;
                } else if (EditUtils.isDian(input_money.getText().toString())) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请输入正确的金额");
                    input_money.getText().clear();
                    return;
                } else if (aDouble_money < Double.valueOf(input_money.getText().toString())) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "您输入的金额超过了可转出金额");
                    input_money.getText().clear();
                    return;
                } else {
                    // The chooser arguments and callbacks match the prompt handler, so both paths
                    // fill in the card in the same way.
                    ChangePayUtils changePayUtils = new ChangePayUtils(TurnOutActivity.this, 9, input_money.getText().toString(), 1, new ChangePayonClickListener() {
                        @Override
                        public void accountPay() {

                        }

                        @Override
                        public void bankItemClick(String bankId, String bankName, String bankCard, String id, String singleCardQuota, String singleDayQuota, String singleMonthQuota, String cardType, String logoUrl) {
                            ll_bank_infos.setVisibility(View.VISIBLE);
                            choosebank.setVisibility(View.GONE);
                            banl_name.setText(bankName);
                            bankcardcode.setText("(" + formatBankCard(bankCard) + ")");
                            bankid = bankId;
                            sinaBank = "0";
                        }

                        @Override
                        public void SinaCardPay() {
                            sinaBank = "1";
                            ll_bank_infos.setVisibility(View.VISIBLE);
                            choosebank.setVisibility(View.GONE);
                            banl_name.setText(CardList.getData().getBankName());
                            bankcardcode.setText("(" + formatBankCard(CardList.getData().getBankCard()) + ")");
                            bankid = CardList.getData().getBankId();
                        }

                        @Override
                        public void fenqiPay(Double money, int rateType) {

                        }

                        @Override
                        public void addBank() {
                            Intent intent = new Intent(TurnOutActivity.this, AddBankActivity.class);
                            intent.putExtra("type","33");
                            startActivity(intent);
                        }

                        @Override
                        public void licaiAccountPay() {

                        }

                    });
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen without sending any request.
                finish();
            }
        });
        //确认支付
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit repeats the chooser's amount checks, because the watcher only changes the
                // button's look and does not block this click.
                if (TextUtils.isEmpty(input_money.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(mContext, "请先输入金额");
                    return;
                }
                // Zero spellings are rejected before the card check, so a zero amount is cleared
                // even when no card has been chosen.
                if (input_money.getText().toString().equals("0") || input_money.getText().toString().equals("0.0") ||
                        input_money.getText().toString().equals("0.00") || input_money.getText().toString().equals("0.0.")) {
                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请输入正确的金额");
                    input_money.getText().clear();
                    return;
                } else {
                    // Only a chooser callback hides choosebank, so its visibility stands for
                    // whether bankid has been set.
                    if (choosebank.getVisibility() == View.VISIBLE) {
                        ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请选择银行卡");
                        return;
                    } else if (EditUtils.isDian(input_money.getText().toString())) {
                        ToastUtils.showShortToastForCenter(TurnOutActivity.this, "请输入正确的金额");
                        input_money.getText().clear();
                        return;
                    } else if (aDouble_money < Double.valueOf(input_money.getText().toString())) {
                        ToastUtils.showShortToastForCenter(TurnOutActivity.this, "您输入的金额超过了可转出金额");
                        input_money.getText().clear();
                        return;
                    } else {
                        // Week values 6 and 7 from DayOfWeekUtil are treated as the weekend, as
                        // the note below says. On other days no single-withdrawal cap is checked
                        // here.
                        if (DayOfWeekUtil.INSTANCE.getWeek() == 7 || DayOfWeekUtil.INSTANCE.getWeek() == 6){
                        //周六日时，单笔限额5万，达到则不能提现
                            if (Double.valueOf(input_money.getText().toString()) >= 50000){
                                // The cap is inclusive: 50000 or 50000.5 is blocked, while
                                // 49999.99 goes on to the password dialog.
                                new CenterToastSingle(TurnOutActivity.this)
                                        .setContentText("周六日单笔限额5万")
                                        .setBtnText("我知道了")
                                        .setOnClick(new Function1<CenterToastSingle, Unit>() {
                                            @Override
                                            public Unit invoke(CenterToastSingle centerToastSingle) {
                                                centerToastSingle.dismiss();
                                                return null;
                                            }
                                        }).show();
                                // Stops submit without clearing the amount; the dialog's button
                                // only dismisses the dialog.
                                return;
                            }
                        }
                        //弹出输入密码
                        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(
                                TurnOutActivity.this, input_money.getText().toString().trim(), new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String code) {
                                // TreeMap keeps the keys sorted, so the parameters reach
                                // RequestUtils in the order bankid, money, paypwd, sinaBank, tx,
                                // userid.
                                TreeMap<String, String> params = new TreeMap<>();
                                params.put("userid", MyApplication.getUserId_2());
                                params.put("tx", MyApplication.getTx());
                                // The amount is read again when the password completes, not when
                                // submit was tapped, so the request carries whatever the field
                                // holds at that moment.
                                params.put("money", input_money.getText().toString().trim());
                                // The code from the dialog goes into the request only in its
                                // PayPassEncryptUtils.encode form.
                                params.put("paypwd", PayPassEncryptUtils.encode(code));
                                params.put("bankid", bankid);
                                params.put("sinaBank", sinaBank);
                                RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/home/accountBalance/reqLianlianWithdraw.do",
                                        TurnOutActivity.this, params, new RequestResultListener() {
                                            @Override
                                            public void onSuccess(String result, int status, Response response) {
                                                // Only HTTP 200 counts as success. Any other code
                                                // shows the response body text as a toast and keeps
                                                // the screen open.
                                                if (response.code() == 200) {
                                                    showSuccessDialog();
                                                } else {
                                                    ToastUtils.showShortToastForCenter(TurnOutActivity.this, result);
                                                }
                                            }
                                        });
                            }

                            // A dialog error does nothing, and the screen stays as it was.
                            @Override
                            public void error() {

                            }

                        });
                    }
                }
            }
        });
    }

    /**
     * 银行卡号只显示后四位
     */
    private String formatBankCard(String bankCard) {
        // Needs at least four characters: "6222021234" yields "1234", while a shorter string makes
        // substring throw.
        int l = bankCard.length();
        bankCard = bankCard.substring(l - 4, l);
        return bankCard;
    }


    private void showSuccessDialog() {
        // Confirming the dialog dismisses it and then finishes the activity, so a completed
        // withdrawal returns to the previous screen.
        DialogUtils.dialogSuccessOne(this, "提现成功", "确定", new DialogButtonListener() {
            @Override
            public void button(Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
    }


}
