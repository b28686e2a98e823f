/*
 * Drives a withdraw-to-card screen that can be paid in instalments. The available balance arrives
 * as an Intent extra and caps the amount typed in. A fee ratio fetched at start-up turns each
 * valid amount into a live fee line. The user picks a bank card, which sets bankID and the
 * isChange flag. They may then open a period picker, which stores the period count in substring
 * and previews the repayment schedule from the server. The aging_pay button checks all of this
 * state, asks for the pay password and posts the instalment payment, then signals the home screen
 * and closes.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.PersiondetailsAdapter;
import com.cn.cyrinix.xinyongfu.bean.PersimionDetallBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.WithdrawFeeBean;
import com.cn.cyrinix.xinyongfu.fragment.HomeFragment;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.EditUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.utils.WheelView;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * The view fields have package access because the generated ViewBinder assigns them directly from
 * outside the class.
 */
public class ReturnCardMoneyActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout iv_back;
    EditText et_money_turn;
    RelativeLayout return_rl_content;
    RelativeLayout tv_change_periods;
    TextView tv_redio;
    LinearLayout aging_pay;
    TextView tvChangeBank;
    TextView pleseChangeBank;
    RelativeLayout re_turnbank;
    TextView return_tv_bank_name;
    TextView return_tv_number;
    ImageView return_iv_logo;
    TextView tv_periods;
    /**
     * Raw text of the "userable_money" extra; dou_userable_money holds its parsed value, which is
     * the upper bound every typed amount is checked against.
     */
    private String userable_money;
    private Double dou_userable_money;
    private OkGo okGo;
    private Gson gson;
    /**
     * Fee per unit of amount from the getWithdrawFee response. It stays 0 until that request
     * succeeds, so any fee shown before then is 0.00.
     */
    private double ratio;
    /**
     * Period count sent as "installmentsum". The picker sets it to "1" when it opens and updates
     * it on each wheel selection, and both the schedule request and the pay request read it.
     */
    private String substring;
    /**
     * Wheel items; each label is a number followed by a one-character suffix that onSelected
     * strips off to get the count.
     */
    private static final String[] PLANETS = new String[]{"1期", "3期", "6期", "12期", "24期", "36期"};
    /**
     * Becomes true once a card is chosen in either card chooser; the period picker and the pay
     * button refuse to go on while it is false.
     */
    private boolean isChange;
    private Dialog dialog;
    private List<PersimionDetallBean.ListBean> listBeen;
    private PersimionDetallBean persimionDetallBean;
    private Dialog dialog1;
    private RecyclerView persion_details;
    /**
     * ID of the chosen card, sent as "otherid" in the payment; it is written only together with
     * isChange.
     */
    private String bankID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_card_money);
        BaseActivity.getInstance().addActivity(this);
        // Must come after setContentView, because the binder finds the views in the layout that
        // has just been inflated.
        ButterKnife.bind(this);

        okGo = OkGo.getInstance();
        gson = new Gson();
        if (getIntent() != null) {
            userable_money = getIntent().getStringExtra("userable_money");
            // The extra must hold a parseable number; if it is missing or malformed,
            // Double.valueOf throws here and onCreate does not complete.
            dou_userable_money = Double.valueOf(userable_money);
            et_money_turn.setHint("最多可提现:" + CutDoubleNumber.cutDoubleNumber2(dou_userable_money) + "元");
        }
        // Asynchronous: ratio is filled in only when the response arrives, so amounts typed before
        // that show a fee of 0.00.
        getWithdrawFee();
        initlistener();

        et_money_turn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs before the value is parsed, so the parse below sees the text as left after
                // EditUtils has handled it.
                EditUtils.setSaveTwoNumber(editable.toString(), et_money_turn);
                if (!TextUtils.isEmpty(editable)) {
                    // Example: with 800 available, typing 900 shows the toast and clears the
                    // field; the clear edits the text again, so this watcher runs once more with
                    // empty text and resets the fee line to 0.00.
                    Double aDouble = Double.valueOf(et_money_turn.getText().toString().trim());
                    if (aDouble > dou_userable_money) {
                        ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "抱歉,您输入的金额超过可提现金额,请重新输入");
                        et_money_turn.getText().clear();
                        return;
                    }
                    // Example: with ratio 0.006 and an amount of 1000, the product 6.0 is passed
                    // to CutDoubleNumber.cutDoubleNumber2 for display.
                    tv_redio.setText("提现手续费:" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(aDouble * ratio)));
                } else {
                    tv_redio.setText("提现手续费:" + "0.00");
                }

            }
        });


    }

    /**
     * 费率
     */
    private void getWithdrawFee() {
        // TreeMap keeps the request parameters sorted by key, whatever order they are put in.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("type", "2");
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/public4/getWithdrawFee.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String call, int requstFlag, Response response) {
                // On any other status only a toast is shown and ratio keeps its last value, 0 if
                // no earlier response arrived.
                if (response.code() == 200) {
                    WithdrawFeeBean withdrawFeeBean = gson.fromJson(call, WithdrawFeeBean.class);
                    ratio = withdrawFeeBean.getRatio();
                } else {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "网络繁忙，请稍候重试");

                }
            }
        });
    }

    /**
     * Parsed amount, used only by the aging_pay branch of onClick.
     */
    private Double aDouble;

    private void initlistener() {
        return_rl_content.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_change_periods.setOnClickListener(this);
        aging_pay.setOnClickListener(this);
        re_turnbank.setOnClickListener(this);
    }

    /**
     * One handler serves all five views registered in initlistener, dispatching on the clicked
     * view's ID.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.return_rl_content:
                // The checks run in order and each one stops the flow. An empty field shows a
                // prompt; a value below 1, such as 0.5, clears the field; the literal zero forms
                // clear it; a value from 1 up to 500, such as 300, shows the toast but keeps the
                // text.
                if (TextUtils.isEmpty(et_money_turn.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请输入提现金额");

                    return;
                }
                if (Double.valueOf(et_money_turn.getText().toString()) < 1) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    et_money_turn.getText().clear();
                    return;
                }
                if (et_money_turn.getText().toString().trim().equals("0") || et_money_turn.getText().toString().trim().equals("0.00") || et_money_turn.getText().toString().trim().equals("0.0")) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    et_money_turn.getText().clear();
                    return;
                }

                if (Double.valueOf(et_money_turn.getText().toString().trim()) < 500) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    return;
                }

                // Opens the card chooser for the typed amount. Only addBank and bankItemClick act;
                // the other callbacks are left empty.
                new ChangePayUtils(ReturnCardMoneyActivity.this, 1, et_money_turn.getText().toString().trim(), 1, new ChangePayonClickListener() {
                    @Override
                    public void addBank() {
                        Intent intent = new Intent(ReturnCardMoneyActivity.this, AddBankActivity.class);
                        intent.putExtra("type", "11");
                        startActivity(intent);
                    }

                    @Override
                    public void bankItemClick(String bankID, String bankname, String banknumber, String banklogo, String bankkind, String minamount, String maxamount, String dayamount, String monthamount) {
                        // Masks all but the last four digits, e.g. a 16-digit number gives 12
                        // asterisks followed by the last four digits.
                        int length = banknumber.length() - 4;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < length; i++) {
                            stringBuilder.append("*");
                        }
                        String b = stringBuilder.toString();// 表示截取之后生成的*
                        String substring = banknumber.substring(banknumber.length() - 4);//截取尾号
                        return_tv_number.setText(b + substring);
                        // Glide.with refuses an activity that is already destroyed, so the logo is
                        // loaded only while the screen is still alive.
                        if (isDestroyed() || isFinishing()) {
                        } else {
                            Glide.with(ReturnCardMoneyActivity.this).load(banklogo).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.loading).error(R.drawable.loaderror).into(return_iv_logo);
                        }
                        re_turnbank.setVisibility(View.VISIBLE);
                        return_tv_bank_name.setText(bankname);
                        // After the first pick this row is hidden and the card row takes its
                        // place, so later card changes go through the re_turnbank branch.
                        return_rl_content.setVisibility(View.GONE);
                        isChange = true;
                        ReturnCardMoneyActivity.this.bankID = bankID;
                    }

                    @Override
                    public void fenqiPay(Double transfer_amount, int type1) {

                    }

                    @Override
                    public void SinaCardPay() {

                    }

                    @Override
                    public void accountPay() {

                    }

                    @Override
                    public void licaiAccountPay() {

                    }
                });
                break;
            case R.id.tv_change_periods:
                // Reset together with the "1期" label and wheel selection 0 below, so confirming
                // without touching the wheel requests one period.
                substring = "1";
                if (TextUtils.isEmpty(et_money_turn.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请输入提现金额");

                    return;
                }
                if (et_money_turn.getText().toString().trim().equals("0") || et_money_turn.getText().toString().trim().equals("0.00") || et_money_turn.getText().toString().trim().equals("0.0")) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    et_money_turn.getText().clear();
                    return;
                }
                // A card must be chosen before the picker opens; the same amount checks as above
                // run first, except the 500 minimum.
                if (isChange) {
                } else {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请选择银行卡");
                    return;
                }
                tv_periods.setText("1期");
                dialog = new Dialog(this, R.style.MyDialog);
                dialog.setCancelable(false);
                View view = LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                dialog.setContentView(view);
                WheelView wheelviewwv = (WheelView) view.findViewById(R.id.wheel_view_wv);
                wheelviewwv.setOffset(2);
                wheelviewwv.setItems(Arrays.asList(PLANETS));
                wheelviewwv.setSeletion(0);
                wheelviewwv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        tv_periods.setText(item);
                        // Example: "12期" has length 3, substring(0, 2) gives "12".
                        substring = item.substring(0, item.length() - 1);
                    }
                });
                view.findViewById(R.id.bt_OK).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The picker closes at once; the schedule dialog opens later, only if the
                        // request returns 200.
                        dialog.dismiss();
                        try {
                            // A fresh list each time, so repeated confirmations do not stack
                            // schedules from earlier requests; ShowDialog hands this list to the
                            // adapter.
                            listBeen = new ArrayList<>();
                            TreeMap<String, String> treeMap = new TreeMap<>();
                            treeMap.put("userid", MyApplication.getUserId_2());
                            treeMap.put("installmentmoney", et_money_turn.getText().toString().trim());
                            treeMap.put("installmentsum", substring);

                            treeMap.put("type", "1");
                            treeMap.put("tx", MyApplication.getTx());

                            RequestUtils.Get(UrlTestBean.TestUrl + "/public2/installmentOrder.do", ReturnCardMoneyActivity.this, treeMap, new RequestResultListener() {
                                @Override
                                public void onSuccess(String call, int requstFlag, Response response) {
                                    if (response.code() == 200) {
                                        persimionDetallBean = gson.fromJson(call, PersimionDetallBean.class);
                                        // Copies each schedule row into listBeen before ShowDialog
                                        // runs. A non-200 response leaves the list empty and opens
                                        // no dialog.
                                        for (int i = 0; i < persimionDetallBean.getList().size(); i++) {
                                            listBeen.add(persimionDetallBean.getList().get(i));
                                        }
                                        ShowDialog();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            MobclickAgent.reportError(ReturnCardMoneyActivity.this, e);
                        }

                    }
                });
                dialog.show();
                break;
            case R.id.aging_pay:
                if (TextUtils.isEmpty(et_money_turn.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请输入提现金额");

                    return;
                }
                // Parsed again from the current text, so the checks below see any edit made after
                // the card was picked.
                aDouble = Double.valueOf(et_money_turn.getText().toString().trim());
                // Zero stops with the toast but keeps the text, whereas values between 0 and 1
                // clear the field and values from 1 up to 500 keep it.
                if (aDouble == 0) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    return;
                }
                if (aDouble < 1) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    et_money_turn.getText().clear();
                    return;
                }
                if (aDouble < 500) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "提现金额不得低于500元");
                    return;
                }
                if (isChange) {
                } else {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请选择银行卡");
                    return;
                }
                // tv_periods gets text in this class only from the period picker, so payment
                // cannot start before a period is set there.
                if (TextUtils.isEmpty(tv_periods.getText().toString())) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请选择分期期数");
                    return;
                }


                // The dialog is shown the typed amount; success passes back the entered password,
                // and error does nothing.
                new PayPasswordDialog(ReturnCardMoneyActivity.this, et_money_turn.getText().toString().trim(), new PayPasswordDialog.FinishListener() {
                    @Override
                    public void success(String string) {
                        try {

                            TreeMap<String, String> treeMap = new TreeMap<>();

                            treeMap.put("userid", MyApplication.getUserId_2());
                            // bankID is read from the outer field, so the card chosen most
                            // recently is the one charged.
                            treeMap.put("otherid", ReturnCardMoneyActivity.this.bankID);
                            treeMap.put("installmentmoney", et_money_turn.getText().toString().trim());
                            treeMap.put("installmentsum", substring);

                            // Only the encoded form of the password is put into the request
                            // parameters.
                            treeMap.put("paypwd", PayPassEncryptUtils.encode(string));
                            treeMap.put("type", "1");
                            treeMap.put("tx", MyApplication.getTx());

                            // Unlike the two GET calls above, the payment goes out as a POST.
                            RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public2/installmentPay.do", ReturnCardMoneyActivity.this, treeMap, new RequestResultListener() {
                                @Override
                                public void onSuccess(String call, int requstFlag, Response response) {
                                    if (response.code() == 200) {
                                        View view = View.inflate(ReturnCardMoneyActivity.this, R.layout.dialog_success, null);
                                        final Dialog dialog = new Dialog(ReturnCardMoneyActivity.this, R.style.MyDialog);
                                        dialog.setContentView(view);
                                        dialog.setCanceledOnTouchOutside(false);
                                        TextView tv = (TextView) view.findViewById(R.id.tv);
                                        tv.setText("提现成功");
                                        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                // Both references are null-checked, because the home
                                                // fragment or its handler may not exist at this
                                                // point; the screen closes either way.
                                                if (HomeFragment.Instence != null) {
                                                    //更新账户
                                                    if (HomeFragment.Instence.handler != null)
                                                        HomeFragment.Instence.handler.sendEmptyMessage(1);
                                                }
                                                finish();
                                            }
                                        });
                                        dialog.show();
                                    } else {
                                        ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "网络繁忙,请稍候重试");
                                    }
                                }
                            });
                        } catch (Exception e) {
                            MobclickAgent.reportError(ReturnCardMoneyActivity.this, e);
                        }


                    }

                    @Override
                    public void error() {

                    }
                });

                break;
            case R.id.re_turnbank:
                // The card chooser needs an amount, so it opens only once the field holds text.
                if (TextUtils.isEmpty(et_money_turn.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ReturnCardMoneyActivity.this, "请先输入金额");
                    return;
                }
                new ChangePayUtils(ReturnCardMoneyActivity.this, 1, et_money_turn.getText().toString().trim(), 1, new ChangePayonClickListener() {
                    @Override
                    public void addBank() {
                        Intent intent = new Intent(ReturnCardMoneyActivity.this, AddBankActivity.class);
                        // This entry point passes "33" where the first chooser passes "11", so
                        // AddBankActivity can tell the two callers apart.
                        intent.putExtra("type", "33");
                        startActivity(intent);
                    }

                    @Override
                    public void bankItemClick(String bankID, String bankname, String banknumber, String banklogo, String bankkind, String minamount, String maxamount, String dayamount, String monthamount) {
                        // Same masking and logo rules as the first chooser, except that
                        // return_rl_content is already hidden and is left alone.
                        re_turnbank.setVisibility(View.VISIBLE);
                        return_tv_bank_name.setText(bankname);
                        int length = banknumber.length() - 4;
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < length; i++) {
                            stringBuilder.append("*");
                        }
                        String b = stringBuilder.toString();// 表示截取之后生成的*
                        String substring = banknumber.substring(banknumber.length() - 4);//截取尾号
                        return_tv_number.setText(b + substring);
                        if (isDestroyed() || isFinishing()) {
                        } else {
                            Glide.with(ReturnCardMoneyActivity.this).load(banklogo).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.loading).error(R.drawable.loaderror).into(return_iv_logo);
                        }
                        isChange = true;
                        ReturnCardMoneyActivity.this.bankID = bankID;
                    }

                    @Override
                    public void fenqiPay(Double transfer_amount, int type1) {

                    }

                    @Override
                    public void SinaCardPay() {

                    }

                    @Override
                    public void accountPay() {

                    }

                    @Override
                    public void licaiAccountPay() {

                    }
                });

                break;
        }
    }

    /**
     * Builds the schedule dialog from listBeen as filled by the installmentOrder response; a new
     * dialog is made on each call.
     */
    private void ShowDialog() {
        dialog1 = new Dialog(this, R.style.MyDialog);
        dialog1.setCancelable(false);
        Window window = dialog1.getWindow();
        // Removing the decor padding, pinning the window to the bottom and setting MATCH_PARENT
        // width make the dialog span the full screen width along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_persion_details, null);
        dialog1.setContentView(view1);
        persion_details = (RecyclerView) view1.findViewById(R.id.persion_details);
        // With setCancelable(false), this close icon is the only way to dismiss the dialog.
        view1.findViewById(R.id.iv_chahao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        PersiondetailsAdapter persiondetailsAdapter = new PersiondetailsAdapter(ReturnCardMoneyActivity.this, listBeen);
        persion_details.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        persion_details.setAdapter(persiondetailsAdapter);
        dialog1.show();

    }
}
