/*
 * Shows the user's pending repayment installments in a list, lets the user select single rows or
 * all rows, totals the selected amounts and pays them through one of several payment routes.
 * onCreate binds the views, wires the listeners and calls startWork, which fetches the list and
 * rebuilds the adapter and two parallel arrays, bos (selected flags) and nums (selected
 * installment ids). Row clicks and the select-all box keep CurrentMoney, CurrentJibi, bos and nums
 * in step. The pay button joins the selected ids into finalId and passes finalMoney to
 * ChangePayUtils, whose callbacks open password or SMS dialogs and post the repayment. After a
 * success, the dialog's button resets the selection and reloads the list.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.MonthReturnAdapter;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MonthReturnMessageBean;
import com.cn.cyrinix.xinyongfu.fragment.HomeFragment;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.pay.BalancePay;
import com.cn.cyrinix.xinyongfu.pay.Finish;
import com.cn.cyrinix.xinyongfu.payutils.BaseHelper;
import com.cn.cyrinix.xinyongfu.utils.AppBigDecimal;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import org.json.JSONObject;

public class MonthReturnActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * ButterKnife.bind assigns these package-visible view fields in onCreate. They stay null until
     * then, so nothing may touch them before binding.
     */
    RelativeLayout iv_back_particulars;
    CheckBox cb_all;
    TextView tv_Money_sum;
    LinearLayout ll_go_pay;
    TextView tv_jibi2;
    TextView tv_jibi;

    RecyclerView month_return_recyle;
    TextView tv_all_select;

    /**
     * Running total of the selected rows' repay amounts. It is changed through AppBigDecimal add
     * and subtract, not plain double arithmetic.
     */
    private double CurrentMoney = 0;
    /**
     * Number of currently selected rows, shown in tv_jibi2.
     */
    private int CurrentJibi = 0;

    private Gson gson;
    private MonthReturnAdapter adapter;
    /**
     * The adapter's rows, copied from the server response. It stays null until the first
     * successful fetch, and onCheckedChanged uses that as its guard.
     */
    private List<MonthReturnMessageBean.ListBean> list;
    private MonthReturnMessageBean messageBean;

    private boolean item_cb_all;

    private boolean is_ac_all = false;
    /**
     * Counts the non-empty ids joined at pay clicks. A success path subtracts it from size to show
     * the remaining count, then sets it back to 0.
     */
    private int number = 0;
    /**
     * Row count from the most recent successful fetch.
     */
    private int size;
    private int itemPosition;
    private OkGo okGo;
    /**
     * Parallel to bos: each slot holds the installment id of a selected row, or an empty string
     * when the row is not selected. startWork reallocates both arrays at the list's length on
     * every successful fetch.
     */
    private String[] nums;
    private boolean[] bos;
    /**
     * The comma-joined selected ids, captured at the pay click. The payment callbacks read this
     * field and finalMoney instead of locals.
     */
    private String finalId;
    /**
     * The last password accepted in the balance-pay dialog.
     */
    private String pwd;
    private String finalMoney;

    private String time;
    private boolean isCheckItem;

    //处理支付结果的handler
    private Handler mHandler = createHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_month_return);

        // Views must be bound before initlistener sets listeners on them. startWork comes last
        // because its callback installs the adapter into month_return_recyle.
        ButterKnife.bind(this);
        initlistener();
        startWork();
    }

    /**
     * Fetches page 1 of the pending list with userid, page and tx. On HTTP 200 it rebuilds
     * everything derived from the response: list, adapter, layout manager, size, the header count,
     * and fresh all-false bos and nums arrays. Any other status leaves the previous state as it
     * was.
     */
    private void startWork() {

        TreeMap<String, String> paramsq = new TreeMap<String, String>();
        paramsq.put("userid", MyApplication.getUserId_2());
        paramsq.put("page", "1");
        paramsq.put("tx", MyApplication.getTx());

        RequestUtils.Get(UrlTestBean.TestUrl + "/home/nextRepayment/getInfoList.do", this, paramsq, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, okhttp3.Response response) {
                // Only a 200 response is handled; other codes get no feedback on this screen.
                if (response.code() == 200) {
                    messageBean = gson.fromJson(json, MonthReturnMessageBean.class);
                    // A new ArrayList is filled element by element, so a later list.clear()
                    // empties this copy and not whatever getList returns.
                    list = new ArrayList<>();
                    for (int i = 0; i < messageBean.getList().size(); i++) {
                        list.add(messageBean.getList().get(i));
                    }
                    adapter = new MonthReturnAdapter(MonthReturnActivity.this, list);
                    month_return_recyle.setLayoutManager(new LinearLayoutManager(MonthReturnActivity.this, LinearLayoutManager.VERTICAL, false));
                    month_return_recyle.setAdapter(adapter);

                    // size and both array lengths come from the same response, so adapter
                    // positions index bos and nums directly.
                    size = messageBean.getList().size();
                    tv_jibi.setText("全部待还" + size + "笔");
                    bos = new boolean[messageBean.getList().size()];
                    nums = new String[messageBean.getList().size()];

                    // If cb_all was checked, unchecking it fires onCheckedChanged, which zeroes
                    // the total and count labels for the new list.
                    cb_all.setChecked(false);
                    adapter.setOnItemClickLitener(new MonthReturnAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position, CheckBox checkBox) {
                            itemPosition = position;
                            // A true bos[position] means the row is already selected, so the click
                            // deselects it through SetMoney_. Otherwise SetMoney selects it; each
                            // click toggles the row.
                            if (bos[position]) {
                                SetMoney_(messageBean.getList().get(position).getRepayMoney(), position);
                            } else {
                                SetMoney(messageBean.getList().get(position).getRepayMoney(), position);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Deselects one row. It subtracts the row's amount from the total, decrements the count,
     * clears the row's slot in bos and nums and unchecks it in the adapter. A total at or below
     * zero shows the fixed zero label. Example: a selected total of 100 minus a row of 100 gives
     * 0, so the label reads 0.00元.
     */
    public void SetMoney_(Double repayMoney, int position) {
        CurrentMoney = AppBigDecimal.substract(CurrentMoney, repayMoney);
        if (CurrentMoney <= 0) {
            tv_Money_sum.setText("0.00元");
        } else {
            tv_Money_sum.setText(CutDoubleNumber.cutDoubleNumber2(CurrentMoney) + "元");
        }

        CurrentJibi--;
        tv_jibi2.setText("共" + CurrentJibi + "笔");
        bos[position] = false;
        nums[position] = "";
        // The adapter keeps its own checked state per position, so it is updated here alongside
        // bos before the redraw.
        adapter.setItemCheck(position, false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Selects one row, the mirror of SetMoney_. It adds the row's amount, increments the count and
     * stores its installment detail id in nums. Example: with 50.5 across one selected row,
     * selecting a row of 30 makes the total 80.5 and the count 2.
     */
    public void SetMoney(Double repayMoney, int position) {
        CurrentMoney = AppBigDecimal.add(CurrentMoney, repayMoney);
        tv_Money_sum.setText(CutDoubleNumber.cutDoubleNumber2(CurrentMoney) + "元");

        CurrentJibi++;
        tv_jibi2.setText("共" + CurrentJibi + "笔");
        bos[position] = true;
        nums[position] = String.valueOf(messageBean.getList().get(position).getInstallmentDetailId());
        adapter.setItemCheck(position, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Select-all handler for cb_all. Checking recomputes the total from zero over every row, marks
     * every bos slot true and fills every nums slot with that row's id. Unchecking zeroes the
     * total and count and clears both arrays. Before the first fetch, list is null and the change
     * is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (list == null) {
            return;
        }
        if (isChecked) {
            adapter.setCheck(isChecked);
            // Starting from zero makes the sum the whole list's total, whatever was already
            // selected. Example: rows of 10 and 20 give 30 even if the 10 row was selected before.
            CurrentMoney = 0;
            for (int i = 0; i < list.size(); i++) {
                double repayMoney = list.get(i).getRepayMoney();
                CurrentMoney = AppBigDecimal.add(CurrentMoney, repayMoney);
                bos[i] = isChecked;
                nums[i] = list.get(i).getInstallmentDetailId();
            }
            tv_Money_sum.setText(CutDoubleNumber.cutDoubleNumber2(CurrentMoney) + "元");
            // The count becomes the full row count rather than an incremented value, for the same
            // reason.
            CurrentJibi = list.size();
            tv_jibi2.setText("共" + CurrentJibi + "笔");
            adapter.notifyDataSetChanged();
        } else {
            adapter.setCheck(isChecked);
            CurrentMoney = 0;
            CurrentJibi = 0;
            // This branch writes the raw double with the suffix and does not use cutDoubleNumber2.
            tv_Money_sum.setText(CurrentMoney + "元");
            tv_jibi2.setText("共" + CurrentJibi + "笔");
            for (int i = 0; i < list.size(); i++) {
                bos[i] = isChecked;
                nums[i] = "";
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Creates gson here, before startWork's callback needs it. cb_all gets both a click and a
     * checked-change listener; only the checked-change one changes the selection, because onClick
     * has no case for its id.
     */
    private void initlistener() {
        gson = new Gson();
        okGo = OkGo.getInstance();
        iv_back_particulars.setOnClickListener(this);
        cb_all.setOnClickListener(this);
        tv_all_select.setOnClickListener(this);
        ll_go_pay.setOnClickListener(this);
        cb_all.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the pay button have cases; clicks on cb_all and tv_all_select
        // do nothing here.
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;


            case R.id.ll_go_pay:
                // Nothing happens while the total label shows exactly the zero text.
                if (tv_Money_sum.getText().equals("0.00元")) {
                } else {
                    String text = tv_Money_sum.getText().toString().trim();
                    // The amount passed to the payment flow is the label text without its 元
                    // suffix, so it keeps the formatting the label was given.
                    String money = text.replace("元", "");

                    String aa = "";
                    // Joins the selected ids with commas and counts them. Example: nums {"11", "",
                    // "13"} gives aa = "11,13," and adds 2 to number.
                    for (int i = 0; i < nums.length; i++) {
                        if (!TextUtils.isEmpty(nums[i])) {
                            number++;
                            aa = aa + nums[i] + ",";
                        }
                    }
                    // If no id is selected, no payment starts, even when the total label is not
                    // zero.
                    if (TextUtils.isEmpty(aa)) {
                        break;
                    }
                    // Drops the trailing comma, so "11,13," becomes "11,13".
                    String ids = aa.substring(0, aa.length() - 1);

                    finalMoney = money;
                    finalId = ids;
                    //点击还款按钮的时候查询所有支付方式，选择支付
                    MobclickAgent.onEvent(MonthReturnActivity.this, "white_should_repayment");
                    // ChangePayUtils presents the payment choices and calls back one of the
                    // methods below. Each route reads finalMoney and finalId from the fields set
                    // just above.
                    new ChangePayUtils(MonthReturnActivity.this, 0, finalMoney, 0, new ChangePayonClickListener() {
                        @Override
                        public void accountPay() {
                            //余额支付
                            new PayPasswordDialog(MonthReturnActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(String pwd1) {
                                    pwd = pwd1;
                                    // Balance route: after the password dialog succeeds, posts
                                    // trade type 7, the selected ids and the password encoded by
                                    // PayPassEncryptUtils to the balance pay endpoint.
                                    TreeMap<String, String> paramsy = new TreeMap<String, String>();
                                    paramsy.put("userid", MyApplication.getUserId_2());
                                    paramsy.put("tradetype", "7");
                                    paramsy.put("installmentid", finalId);
                                    paramsy.put("paypwd", PayPassEncryptUtils.encode(pwd1));
                                    paramsy.put("tx", MyApplication.getTx());

                                    RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/balancePay.do", MonthReturnActivity.this, paramsy, new RequestResultListener() {
                                        @Override
                                        public void onSuccess(String json, int tag, okhttp3.Response response) {
                                            // On 200, the home screen's handler, if it exists,
                                            // gets message 1, then the success dialog is shown.
                                            // 201 and every other status only show a toast.
                                            if (response.code() == 200) {
                                                if (HomeFragment.Instence != null && HomeFragment.Instence.handler != null) {
                                                    HomeFragment.Instence.handler.sendEmptyMessage(1);
                                                }
                                                DialogUtils.dialogSuccessOne(MonthReturnActivity.this, "还款成功", "确定", new DialogButtonListener() {
                                                    @Override
                                                    public void button(Dialog dialog) {
                                                        dialog.dismiss();
                                                        list.clear();
                                                        // Reloads the list, then zeroes the totals and
                                                        // clears every selection flag, id and adapter check.
                                                        startWork();

                                                        CurrentMoney = 0;
                                                        CurrentJibi = 0;
                                                        // The remaining count is the old size minus the ids
                                                        // just paid. Example: 5 pending with 2 paid shows 3.
                                                        tv_jibi.setText("全部待还" + (size - number) + "笔");
                                                        number = 0;
                                                        tv_Money_sum.setText(CurrentMoney + "元");
                                                        tv_jibi2.setText("共" + CurrentJibi + "笔");
                                                        for (int i = 0; i < bos.length; i++) {
                                                            adapter.setItemCheck(i, false);
                                                            bos[i] = false;
                                                            nums[i] = "";
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                });
                                            } else if (response.code() == 201) {
                                                // 201 gets a fixed failure toast here; sinaPay and
                                                // ysbPay instead show the server's message for 201.
                                                ToastUtils.showShortToastForCenter(MonthReturnActivity.this, "交易失败");
                                            } else {
                                                ToastUtils.showShortToastForCenter(MonthReturnActivity.this, "请检查网络链接");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void error() {
                                    ToastUtils.showShortToastForCenter(MonthReturnActivity.this, "请检查网络链接");
                                }
                            });
                        }

                        @Override
                        public void licaiAccountPay() {
                            //理财账户支付
                            new PayPasswordDialog(MonthReturnActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(String pwd1) {
                                    // Finance-account route: the Finish listener is registered on
                                    // the shared BalancePay object before repayment starts with
                                    // the password and ids. The listener runs the same success
                                    // dialog and reset as the balance route.
                                    BalancePay.INSTANCE.setFinishListener(new Finish() {
                                        @Override
                                        public void finish() {
                                            if (HomeFragment.Instence != null && HomeFragment.Instence.handler != null) {
                                                HomeFragment.Instence.handler.sendEmptyMessage(1);
                                            }
                                            DialogUtils.dialogSuccessOne(MonthReturnActivity.this, "还款成功", "确定", new DialogButtonListener() {
                                                @Override
                                                public void button(Dialog dialog) {
                                                    dialog.dismiss();
                                                    list.clear();
                                                    startWork();

                                                    CurrentMoney = 0;
                                                    CurrentJibi = 0;
                                                    tv_jibi.setText("全部待还" + (size - number) + "笔");
                                                    number = 0;
                                                    tv_Money_sum.setText(CurrentMoney + "元");
                                                    tv_jibi2.setText("共" + CurrentJibi + "笔");
                                                    for (int i = 0; i < bos.length; i++) {
                                                        adapter.setItemCheck(i, false);
                                                        bos[i] = false;
                                                        nums[i] = "";
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }).repayment(pwd1, MonthReturnActivity.this, finalId);
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }

                        @Override
                        public void addBank() {
                            //添加银行卡
                            Intent intent = new Intent(MonthReturnActivity.this, AddBankActivity.class);
                            intent.putExtra("type", "还款绑卡二合一");
                            intent.putExtra("finalId", finalId);
                            intent.putExtra("money", finalMoney);
                            startActivityForResult(intent, 103);
                        }

                        // Card route: after the password dialog succeeds, an SMS code dialog is
                        // filled with the chosen card's details. Its finish callback passes the
                        // entered code to ysbPay.
                        @Override
                        public void bankItemClick(String payPwd, String bankname, String bankCard, String bankNo, String userName, String idCard, String phone, String bankLimit, String banknamearea) {
                            //选择银行卡支付
                            new PayPasswordDialog(MonthReturnActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(String smsPwd) {
                                    GetSmsCodeDialog sms = new GetSmsCodeDialog(MonthReturnActivity.this, userName, idCard, bankCard, banknamearea, bankLimit, bankname, phone, finalMoney);
                                    sms.setOnFinshListener(new Function2<GetSmsCodeDialog, String, Unit>() {
                                        @Override
                                        public Unit invoke(GetSmsCodeDialog getSmsCodeDialog, String o) {
                                            ysbPay(getSmsCodeDialog, o);
                                            // Returns null in place of a Unit value to satisfy the
                                            // Function2 signature.
                                            return null;
                                        }
                                    });
                                    sms.show();
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }

                        // Sina route: a successful password dialog calls sinaPay; the entered
                        // password is not passed on.
                        @Override
                        public void SinaCardPay() {
                            new PayPasswordDialog(MonthReturnActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                                @Override
                                public void success(String pwd) {
                                    sinaPay();
                                }

                                @Override
                                public void error() {

                                }
                            });
                        }

                        @Override
                        public void fenqiPay(Double fenqiMoney, int fenqiDay) {

                        }
                    });


                }
                break;
        }
    }

    /**
     * Repays the selected installments (finalId) through the repay endpoint, showing a loading
     * dialog until the response arrives.
     */
    private void sinaPay() {
        // The loading dialog stays up until the response; every branch below stops it before
        // showing its result.
        DialogUtils.showDialogForLoading(MonthReturnActivity.this, "请稍后");
        TreeMap<String, String> mapPay = new TreeMap<String, String>();
        mapPay.put("userId", MyApplication.userId);
        // Unlike the balance route, this request sends MyApplication.userId and no tx or password.
        mapPay.put("installmentId", finalId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/pay/repay.do", MonthReturnActivity.this, mapPay, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, okhttp3.Response response) {
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(MonthReturnActivity.this);
                    //开启页面刷新
                    if (HomeFragment.Instence != null && HomeFragment.Instence.handler != null) {
                        HomeFragment.Instence.handler.sendEmptyMessage(1);
                    }
                    DialogUtils.dialogSuccessOne(MonthReturnActivity.this, "还款成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            list.clear();
                            // Same reset as the balance route, except tv_jibi2 uses the header
                            // wording and the adapter is redrawn before the per-row checks are
                            // cleared.
                            startWork();
                            CurrentJibi = 0;
                            CurrentMoney = 0;
                            tv_jibi.setText("全部待还" + (size - number) + "笔");
                            number = 0;
                            tv_jibi2.setText("全部待还" + CurrentJibi + "笔");
                            tv_Money_sum.setText(CurrentMoney + "元");
                            //刷新界面.
                            adapter.notifyDataSetChanged();
                            for (int i = 0; i < bos.length; i++) {
                                adapter.setItemCheck(i, false);
                                bos[i] = false;
                                nums[i] = "";
                            }
                        }
                    });
                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(MonthReturnActivity.this);
                    // On 201 the body is parsed as MessageBean and the server's own message is shown.
                    MessageBean msgbean = new Gson().fromJson(json, MessageBean.class);
                    ToastUtils.showShortToastForCenter(MonthReturnActivity.this, msgbean.getMsg());
                } else {
                    DialogUtils.stopDialogShow(MonthReturnActivity.this);
                    ToastUtils.showShortToastForCenter(MonthReturnActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * Same request and result handling as sinaPay, plus the SMS code. On 200 it also dismisses the
     * SMS dialog; on 201 or any other status that dialog stays open.
     */
    private void ysbPay(GetSmsCodeDialog getSmsCodeDialog, String code) {
        DialogUtils.showDialogForLoading(MonthReturnActivity.this, "请稍后");
        TreeMap<String, String> mapPay = new TreeMap<String, String>();
        mapPay.put("userId", MyApplication.userId);
        mapPay.put("smsCode", code);
        mapPay.put("installmentId", finalId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/pay/repay.do", MonthReturnActivity.this, mapPay, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, okhttp3.Response response) {
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(MonthReturnActivity.this);
                    getSmsCodeDialog.dismiss();
                    //开启页面刷新
                    if (HomeFragment.Instence != null && HomeFragment.Instence.handler != null) {
                        HomeFragment.Instence.handler.sendEmptyMessage(1);
                    }
                    DialogUtils.dialogSuccessOne(MonthReturnActivity.this, "还款成功", "确定", new DialogButtonListener() {
                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            list.clear();
                            startWork();
                            CurrentJibi = 0;
                            CurrentMoney = 0;
                            tv_jibi.setText("全部待还" + (size - number) + "笔");
                            number = 0;
                            tv_jibi2.setText("全部待还" + CurrentJibi + "笔");
                            tv_Money_sum.setText(CurrentMoney + "元");
                            //刷新界面.
                            adapter.notifyDataSetChanged();
                            for (int i = 0; i < bos.length; i++) {
                                adapter.setItemCheck(i, false);
                                bos[i] = false;
                                nums[i] = "";
                            }
                        }
                    });
                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(MonthReturnActivity.this);
                    // On 201 the server's message from the MessageBean body is shown as the toast.
                    MessageBean msgbean = new Gson().fromJson(json, MessageBean.class);
                    ToastUtils.showShortToastForCenter(MonthReturnActivity.this, msgbean.getMsg());
                } else {
                    DialogUtils.stopDialogShow(MonthReturnActivity.this);
                    ToastUtils.showShortToastForCenter(MonthReturnActivity.this, "请检查网络链接");
                }
            }
        });
    }

    //选择支付方式，进行支付
    private void GoPay(String pwd, String cardNo, String bankType, String txCode) {
        // Posts trade type 7 with the encoded password, card number, bank name and selected ids to
        // the LLPay endpoint. Only a non-200 status produces feedback; a 200 response does nothing
        // here.
        TreeMap<String, String> paramsPay = new TreeMap<String, String>();
        paramsPay.put("userid", MyApplication.getUserId_2());
        paramsPay.put("tx", MyApplication.getTx());
        paramsPay.put("tradetype", "7");
        paramsPay.put("paypwd", PayPassEncryptUtils.encode(pwd));
        paramsPay.put("bankcard", cardNo);
        paramsPay.put("bankname", bankType);
        paramsPay.put("Installmentid",finalId);

        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", MonthReturnActivity.this, paramsPay, new RequestResultListener() {
            @Override
            public void onSuccess(String json, int tag, okhttp3.Response response) {
                if (response.code() != 200) {
                    ToastUtils.showShortToastForCenter(MonthReturnActivity.this, "网络繁忙，请稍候重试");
                }
            }
        });
    }

    /**
     * Handles payment results sent as Messages. For what 1, obj carries a result string that
     * BaseHelper.string2JSON converts before ret_code and ret_msg are read. Code 0000 runs the
     * same success dialog and reset as the other routes. Code 2008 with result_pay PROCESSING (any
     * case) only shows a retry toast. Any other code shows ret_msg in a warning dialog. Every
     * message then goes to the base handler.
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String payResult = (String) msg.obj;
                switch (msg.what) {
                    case 1:
                        final JSONObject objContainer = BaseHelper.string2JSON(payResult);
                        // optString returns an empty string for a missing key, so a result without
                        // ret_code lands in the default branch.
                        String code = objContainer.optString("ret_code");
                        String message = objContainer.optString("ret_msg");
                        switch (code) {
                            case "0000":
                                if (HomeFragment.Instence != null && HomeFragment.Instence.handler != null) {
                                    HomeFragment.Instence.handler.sendEmptyMessage(1);
                                }
                                DialogUtils.dialogSuccessOne(MonthReturnActivity.this, "还款成功", "确定", new DialogButtonListener() {
                                    @Override
                                    public void button(Dialog dialog) {
                                        dialog.dismiss();
                                        list.clear();
                                        startWork();
                                        CurrentJibi = 0;
                                        CurrentMoney = 0;
                                        tv_jibi.setText("全部待还" + (size - number) + "笔");
                                        number = 0;
                                        tv_jibi2.setText("全部待还" + CurrentJibi + "笔");
                                        tv_Money_sum.setText(CurrentMoney + "元");
                                        //刷新界面.
                                        adapter.notifyDataSetChanged();
                                        for (int i = 0; i < bos.length; i++) {
                                            adapter.setItemCheck(i, false);
                                            bos[i] = false;
                                            nums[i] = "";
                                        }
                                    }
                                });
                                break;
                            case "2008":
                                String statue = objContainer.optString("result_pay");
                                // A 2008 result whose result_pay is anything other than PROCESSING
                                // is ignored silently.
                                if ("PROCESSING".equalsIgnoreCase(statue)) {
                                    Toast.makeText(MonthReturnActivity.this, "请重试", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                DialogUtils.dialogWaringOne(MonthReturnActivity.this, message, "确定", new DialogButtonListener() {
                                    @Override
                                    public void button(Dialog dialog) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks the result code, not the request code, against 103. On a match it repeats the
        // post-payment reset: reload, zero the totals, show size minus number in the header, and
        // clear every selection.
        if (resultCode == 103) {
            list.clear();
            startWork();
            CurrentJibi = 0;
            CurrentMoney = 0;
            tv_jibi.setText("全部待还" + (size - number) + "笔");
            number = 0;
            tv_jibi2.setText("全部待还" + CurrentJibi + "笔");
            tv_Money_sum.setText(CurrentMoney + "元");
            //刷新界面.
            adapter.notifyDataSetChanged();
            for (int i = 0; i < bos.length; i++) {
                adapter.setItemCheck(i, false);
                bos[i] = false;
                nums[i] = "";
            }
        }
    }

}
