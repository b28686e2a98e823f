/*
 * Shows the pending installments of one plan, lets the user pick which to repay, and sends the
 * repayment through the channel chosen in a payment picker. onCreate reads installmentId from the
 * intent, and getMyBillDetailInfos fetches the items. setData then builds the list, the adapter
 * and two arrays of the same length: bos holds selection flags and nums holds the detail ids of
 * selected items. Item clicks and the select-all box keep bos, nums, the running total
 * CurrentMoney and the count CurrentJibi in step. The pay button joins the non-empty nums into
 * finalId, and every successful channel clears the selection and refetches the list.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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
import com.cn.cyrinix.xinyongfu.adapter.BillDetaAdapter;
import com.cn.cyrinix.xinyongfu.bean.AllPlanData;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.messageBean.MessageBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.BillDetailsMessageBean;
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
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.widget.GetSmsCodeDialog;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Response;

import org.json.JSONObject;

public class BillDetailsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {


    /**
     * The view fields stay package-visible because the generated binder assigns them directly
     * during ButterKnife.bind in onCreate.
     */
    RelativeLayout ivBackParticulars;

    LinearLayout linearLayout;
    TextView tvJibi;
    View view;
    TextView tvDate;
    LinearLayout linearLayout2;
    View view2;
    TextView tvMoneySum;
    TextView tvJibi2;
    LinearLayout llGoPay;
    LinearLayout llNumberSum2;
    RecyclerView lvBillDetails;
    CheckBox cbAll;

    private OkGo okGo;

    private String installmentId;
    private Gson gson;
    private BillDetailsMessageBean billDetailsMessageBean;

    /**
     * Sum of the repay amounts of the selected items, shown in tvMoneySum; it is reset to zero
     * after each payment.
     */
    private double CurrentMoney = 0.00;
    /**
     * Number of selected items, shown in tvJibi2 as the count.
     */
    private int CurrentJibi = 0;
    private int dataSize;
    private boolean is_ac_all = false;
    private BillDetaAdapter adapter;
    /**
     * Assigned only when select-all is turned on, to that full total.
     */
    private Double aDouble_installmentMoney = 0.00;
    private List<BillDetailsMessageBean.CredsBean> list;
    /**
     * bos[i] is true when item i is selected; setData reallocates it to the list size on each
     * load.
     */
    private boolean[] bos;
    /**
     * nums[i] holds the installmentDetailId of selected item i, or an empty string or null when it
     * is not selected; the pay button collects only non-empty entries.
     */
    private String[] nums;
    /**
     * Count of ids sent in the last payment, used to show the remaining count (size - number)
     * right after a success.
     */
    private int number = 0;
    /**
     * Number of items in the last loaded list.
     */
    private int size;

    /**
     * Comma-joined detail ids of the current payment, built in onClick and sent by every payment
     * request.
     */
    private String finalId;
    /**
     * Amount text of the current payment with the currency suffix removed, passed to the payment
     * dialogs.
     */
    private String finalMoney;
    private String time;
    /**
     * Password kept from the bank-card password dialog; GoPay encodes it into its request.
     */
    private String pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the binder finds no views.
        setContentView(R.layout.activity_bill_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        BaseActivity.getInstance().addActivity(this);
        // Binding must come before initlistener, which calls methods on the bound fields.
        ButterKnife.bind(this);
        initlistener();
        okGo = OkGo.getInstance();
        gson = new Gson();
        if (getIntent() != null) {
            installmentId = getIntent().getStringExtra("installmentId");
            // dataSize falls back to 0 when the extra is absent.
            dataSize = getIntent().getIntExtra("dataSize", 0);
        }

        getMyBillDetailInfos();
    }

    private void initlistener() {
        ivBackParticulars.setOnClickListener(this);
        // cbAll gets both listeners, but onClick has no case for its id, so all select-all work
        // happens in onCheckedChanged.
        cbAll.setOnClickListener(this);
        llGoPay.setOnClickListener(this);
        cbAll.setOnCheckedChangeListener(this);
    }

    private void getMyBillDetailInfos() {
        // TreeMap keeps the request parameters in sorted key order.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("tradetype", "4");
        treeMap.put("installmentId", installmentId);

        // Takes three callbacks. Only the success one does anything: it wraps the returned list in
        // a new bean and rebuilds the screen, so on failure the screen keeps whatever list it
        // already had.
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/trade/tradeDetail", this, treeMap, AllPlanData.class, new Function1<BaseRep<AllPlanData>, Unit>() {
            @Override
            public Unit invoke(BaseRep<AllPlanData> allPlanDataBaseRep) {
                billDetailsMessageBean = new BillDetailsMessageBean();
                billDetailsMessageBean.setCreds(allPlanDataBaseRep.getData().getList());
                setData();
                return null;
            }
        }, new Function1<BaseRep<AllPlanData>, Unit>() {
            @Override
            public Unit invoke(BaseRep<AllPlanData> allPlanDataBaseRep) {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

    }

    private void setData() {
        // Copies the items into list, which the adapter and the click handlers index by position.
        list = new ArrayList<>();
        for (int i = 0; i < billDetailsMessageBean.getCreds().size(); i++) {
            list.add(billDetailsMessageBean.getCreds().get(i));
        }
        size = billDetailsMessageBean.getCreds().size();
        // Shows the total count of pending items, e.g. 5 items give "全部待还5笔".
        tvJibi.setText("全部待还" + size + "笔");
        adapter = new BillDetaAdapter(this, list);
        lvBillDetails.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvBillDetails.setAdapter(adapter);
        // Fresh arrays drop any earlier selection, so after a refetch no item is selected.
        bos = new boolean[billDetailsMessageBean.getCreds().size()];
        nums = new String[billDetailsMessageBean.getCreds().size()];
        // setChecked only fires onCheckedChanged when the state actually changes, so this runs the
        // uncheck path only if the box was checked before the reload.
        cbAll.setChecked(false);//默认都未选择
        // Enforces payment in order. Item 0 can always be toggled, and item i only when item i-1
        // is selected; otherwise a toast asks for ordered repayment. Clicking a selected item
        // deselects it and every later one. When select-all is on, any click deselects from that
        // item onward and sets isCheckItem, so the cbAll.setChecked(false) that follows keeps the
        // remaining selection instead of clearing everything. Example: with 4 items all selected,
        // clicking item 2 leaves items 0 and 1 selected.
        adapter.setOnItemClickLitener(new BillDetaAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, CheckBox checkBox) {
                itemPosition = position;
                if (isCbAllCheck) {
                    isCheckItem = true;

                    SetMoney_(Double.valueOf(billDetailsMessageBean.getCreds().get(position).getRepayMoney()), position);
                    cbAll.setChecked(false);
                } else {
                    if (position == 0) {
                        if (bos[position]) {
                            SetMoney_(Double.valueOf(billDetailsMessageBean.getCreds().get(position).getRepayMoney()), position);
                        } else {
                            SetMoney(Double.valueOf(billDetailsMessageBean.getCreds().get(position).getRepayMoney()), position);
                        }

                    } else if (bos[position - 1] == true) {
                        if (bos[position]) {
                            SetMoney_(Double.valueOf(billDetailsMessageBean.getCreds().get(position).getRepayMoney()), position);
                        } else {
                            SetMoney(Double.valueOf(billDetailsMessageBean.getCreds().get(position).getRepayMoney()), position);
                        }

                    } else {
                        ToastUtils.showShortToastForCenter(BillDetailsActivity.this, "请按顺序还款");
                    }
                }
            }
        });
    }

    /**
     * Deselects position and all later items, then recounts the count and total from bos rather
     * than subtracting, so the shown figures match the flags exactly.
     */
    public void SetMoney_(Double money, int position) {
        bos[position] = false;
        nums[position] = "";

        adapter.setItemCheck(position, false);

        CurrentMoney = 0.00;
        // Each pass clears the entry after the current one, and on the last index clears that
        // index itself. Example: with 4 items and position 1, entries 1, 2 and 3 all end up false
        // with empty ids.
        for (; position < bos.length; position++) {
            if (position == list.size() - 1) {
                bos[position] = false;
                nums[position] = "";
            } else {
                bos[position + 1] = false;
                nums[position + 1] = "";
                CurrentJibi = CurrentJibi - 1;
                adapter.setItemCheck(position + 1, false);
            }
        }
        tvJibi2.setText("共" + 0 + "笔");
        int a = 0;
        // Recount over every flag. Example: amounts 100.5, 200 and 50 with only item 0 still
        // selected give a count of 1 and a total of 100.5. The decrements made in the loop above
        // are replaced by this count.
        for (int i = 0; i < bos.length; i++) {
            if (bos[i]) {
                a++;
                CurrentMoney += AppBigDecimal.add(0.00,
                        Double.valueOf(list.get(i).getRepayMoney()));
            }
        }
        tvJibi2.setText("共" + a + "笔");
        CurrentJibi = a;
        tvMoneySum.setText(CutDoubleNumber.cutDoubleNumber2(CurrentMoney) + "元");

    }

    /**
     * Adds one item to the selection: the total grows by its amount, e.g. 100.5 + 200 = 300.5, the
     * count goes up by one, and the item's detail id is stored in nums for the pay button.
     */
    public void SetMoney(Double money, int position) {
        CurrentMoney = AppBigDecimal.add(CurrentMoney, money);
        tvMoneySum.setText(CutDoubleNumber.cutDoubleNumber2(CurrentMoney) + "元");
        CurrentJibi = CurrentJibi + 1;
        tvJibi2.setText("共" + CurrentJibi + "笔");
        bos[position] = true;
        nums[position] = String.valueOf(billDetailsMessageBean.getCreds().get(position).getInstallmentDetailId());
        adapter.setItemCheck(position, true);
    }

    /**
     * Records whether the last state handled by onCheckedChanged was checked; item clicks read it
     * to know whether select-all is active.
     */
    private boolean isCbAllCheck;
    /**
     * Set by an item click while select-all is on, so the uncheck that follows keeps the
     * item-level selection; onCheckedChanged clears it again.
     */
    private boolean isCheckItem;
    /**
     * Position of the last clicked item.
     */
    private int itemPosition;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Before the first load finishes there is no list or arrays, so any change is ignored.
        if (list == null) {
            return;
        }
        // Select all: every flag is set, every id is stored, and the total is summed from scratch.
        // Example: amounts 100, 200 and 50 give 350 and a count of 3.
        if (isChecked) {
            adapter.setCheck(isChecked);
            CurrentMoney = 0.00;
            for (int a = 0; a < list.size(); a++) {
                Double aDouble = Double.valueOf(list.get(a).getRepayMoney());
                CurrentMoney = AppBigDecimal.add(CurrentMoney, aDouble);
                bos[a] = isChecked;
                nums[a] = list.get(a).getInstallmentDetailId();
            }
            aDouble_installmentMoney = CurrentMoney;
            tvMoneySum.setText(CutDoubleNumber.cutDoubleNumber2(CurrentMoney) + "元");
            CurrentJibi = list.size();
            tvJibi2.setText("共" + CurrentJibi + "笔");
            isCbAllCheck = isChecked;
            adapter.notifyDataSetChanged();
        } else {
            // The uncheck came from an item click, which has already adjusted the flags and totals
            // through SetMoney_, so this only clears the flag and redraws.
            if (isCheckItem) {
                Double aDouble = Double.valueOf(list.get(itemPosition).getRepayMoney());
                isCheckItem = false;
                adapter.notifyDataSetChanged();
                isCbAllCheck = isChecked;
            } else {
                // The user unchecked the box: clear every flag and id and zero the total and
                // count.
                adapter.setCheck(isChecked);
                tvMoneySum.setText("0.00" + "元");
                CurrentMoney = 0.00;
                for (int a = 0; a < list.size(); a++) {
                    bos[a] = isChecked;
                    nums[a] = "";
                }
                isCbAllCheck = isChecked;
                CurrentJibi = 0;
                tvJibi2.setText("共" + CurrentJibi + "笔");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.ll_go_pay:
                // Stops when the total shows exactly the zero text. After a payment the total is
                // written as the double 0.0 plus the suffix, which does not match, so the
                // empty-ids check below is what stops that case.
                if (tvMoneySum.getText().equals("0.00元")){
                    return;
                }
                if (nums.length==0){
                    return;
                }
                // The amount sent is taken from the displayed total with the suffix stripped, so
                // it is exactly what the user sees.
                String moneystr = tvMoneySum.getText().toString().trim();
                String replace = moneystr.replace("元", "");
                String ids = "";
                number = 0;
                // Joins the non-empty ids. Example: nums of "12", "13", "" and "" give ids
                // "12,13," and number 2; the trailing comma is cut below, leaving "12,13".
                for (int x = 0; x < nums.length; x++) {
                    if (!TextUtils.isEmpty(nums[x])) {
                        ids += nums[x] + ",";
                        number++;
                    }
                }
                // nothing selected
                if (TextUtils.isEmpty(ids)) {
                    return;
                }
                String id = ids.substring(0, ids.length() - 1);
                finalMoney = replace;
                finalId = id;
                // The payment picker calls back the one listener method that matches the channel
                // the user picks.
                new ChangePayUtils(this, 0, finalMoney, 0, new ChangePayonClickListener() {
                    @Override
                    public void bankItemClick(String cardId, String bankName, String cardNumber,
                                              String cardType, String cardPerson, String cardIDnumber,
                                              String mobilephone, String bankLimit, String bankNameArea) {
                        // Bank card path: a password dialog, then an SMS dialog built from the
                        // chosen card's details; the code entered there is passed to ysbPay. The
                        // password is only stored in pwd, not sent by ysbPay.
                        new PayPasswordDialog(BillDetailsActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String pwd) {
                                BillDetailsActivity.this.pwd = pwd;
                                new GetSmsCodeDialog(BillDetailsActivity.this, cardPerson, cardIDnumber, cardNumber, bankNameArea, bankLimit, bankName, mobilephone, finalMoney).setOnFinshListener(new Function2<GetSmsCodeDialog, String, Unit>() {
                                    @Override
                                    public Unit invoke(GetSmsCodeDialog getSmsCodeDialog, String s) {
                                        ysbPay(getSmsCodeDialog, s);
                                        return null;
                                    }
                                }).show();
                            }

                            @Override
                            public void error() {
                            }
                        });
                    }

                    @Override
                    public void accountPay() {
                        new PayPasswordDialog(BillDetailsActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String pwd) {
                                // Balance payment: posts the user id, tradetype 7, the
                                // comma-joined ids, the encoded password and tx to the balance
                                // endpoint.
                                TreeMap<String, String> treeMap = new TreeMap<>();
                                treeMap.put("userid", MyApplication.getUserId_2());
                                treeMap.put("tradetype", "7");
                                treeMap.put("installmentid", finalId);
                                treeMap.put("paypwd", PayPassEncryptUtils.encode(pwd));
                                treeMap.put("tx", MyApplication.getTx());
                                RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/balancePay.do",
                                        BillDetailsActivity.this,
                                        treeMap, new RequestResultListener() {
                                            @Override
                                            public void onSuccess(String result, int requestCode, Response response) {
                                                // This branches on the HTTP status of the response,
                                                // not on a field in the body.
                                                if (response.code() == 200) {
                                                    // Message 1 tells the home screen's handler to
                                                    // update, when that fragment and its handler exist.
                                                    if (HomeFragment.Instence!=null&& HomeFragment.Instence.handler!=null){
                                                        HomeFragment.Instence.handler.sendEmptyMessage(1);
                                                    }
                                                    // Clears the selection and starts a refetch. The
                                                    // fetch is asynchronous, so the remaining count
                                                    // shown now is the old size minus the ids just paid
                                                    // (e.g. 5 - 2 = 3) until setData replaces it. The
                                                    // same reset block appears in every other success
                                                    // path.
                                                    list.clear();
                                                    getMyBillDetailInfos();
                                                    CurrentMoney = 0.00;
                                                    CurrentJibi = 0;
                                                    tvMoneySum.setText(CurrentMoney + "元");
                                                    tvJibi2.setText("共" + CurrentJibi + "笔");
                                                    tvJibi.setText("全部待还" + (size - number) + "笔");
                                                    number = 0;
                                                    for (int x = 0; x < bos.length; x++) {
                                                        bos[x] = false;
                                                        nums[x] = "";
                                                        adapter.setItemCheck(itemPosition, false);
                                                    }
                                                    adapter.notifyDataSetChanged();
                                                    DialogUtils.dialogSuccessOne(BillDetailsActivity.this, "还款成功", "确定", new DialogButtonListener() {
                                                        @Override
                                                        public void button(Dialog dialog) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                } else if (response.code() == 201) {
                                                    // Status 201 is shown as a failed transaction; any
                                                    // other status gets the network message.
                                                    ToastUtils.showShortToastForCenter(BillDetailsActivity.this, "交易失败");
                                                } else {
                                                    ToastUtils.showShortToastForCenter(BillDetailsActivity.this, "请检查网络链接");
                                                }
                                            }
                                        });
                            }

                            @Override
                            public void error() {

                            }
                        });
                    }

                    @Override
                    public void licaiAccountPay() {
                        new PayPasswordDialog(BillDetailsActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String pwd) {
                                Log.e("jdhfkusekufhksefse", "licaipaysuccess");
                                // The finish listener is set before repayment is called so it is
                                // in place when BalancePay reports completion; it runs the same
                                // reset and success dialog as the balance path.
                                BalancePay.INSTANCE.
                                        setFinishListener(new Finish() {
                                            @Override
                                            public void finish() {
                                                if (HomeFragment.Instence!=null&& HomeFragment.Instence.handler!=null){
                                                    HomeFragment.Instence.handler.sendEmptyMessage(1);
                                                }
                                                list.clear();
                                                getMyBillDetailInfos();
                                                CurrentMoney = 0.00;
                                                CurrentJibi = 0;
                                                tvMoneySum.setText(CurrentMoney + "元");
                                                tvJibi2.setText("共" + CurrentJibi + "笔");
                                                tvJibi.setText("全部待还" + (size - number) + "笔");
                                                number = 0;
                                                for (int x = 0; x < bos.length; x++) {
                                                    bos[x] = false;
                                                    nums[x] = "";
                                                    adapter.setItemCheck(itemPosition, false);
                                                }
                                                adapter.notifyDataSetChanged();
                                                DialogUtils.dialogSuccessOne(BillDetailsActivity.this, "还款成功", "确定", new DialogButtonListener() {
                                                    @Override
                                                    public void button(Dialog dialog) {
                                                        dialog.dismiss();
                                                    }
                                                });

                                            }
                                        }).repayment(pwd, BillDetailsActivity.this, finalId);
                            }

                            @Override
                            public void error() {

                            }
                        });
                    }

                    @Override
                    public void addBank() {
                        // Opens card binding with the ids and amount to repay. It is started with
                        // request code 103, and onActivityResult refreshes when the result code is
                        // 103.
                        Intent intent = new Intent(BillDetailsActivity.this, AddBankActivity.class);
                        intent.putExtra("type", "还款绑卡二合一");
                        intent.putExtra("finalId", finalId);
                        intent.putExtra("money", finalMoney);
                        startActivityForResult(intent, 103);
                    }

                    @Override
                    public void SinaCardPay() {
                        new PayPasswordDialog(BillDetailsActivity.this, finalMoney, new PayPasswordDialog.FinishListener() {
                            @Override
                            public void success(String pwd) {
                                // The entered password is not passed on; sinaPay sends only the
                                // user id and finalId.
                                sinaPay();
                            }

                            @Override
                            public void error() {
                            }
                        });
                    }

                    @Override
                    public void fenqiPay(Double gongfenqishu, int position) {

                    }
                });

                break;
        }
    }

    /**
     * sina还款
     */
    private void sinaPay() {
        // A loading dialog is shown, and each response branch below stops it.
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userId", MyApplication.userId);
        treeMap.put("installmentId", finalId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/sinaOrder/bankRepaymentChange.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(BillDetailsActivity.this);
                    if (HomeFragment.Instence!=null&& HomeFragment.Instence.handler!=null){
                        HomeFragment.Instence.handler.sendEmptyMessage(1);
                    }
                    // Unlike the balance path, the selection is reset and the list refetched only
                    // after the user taps the button in the success dialog.
                    DialogUtils.dialogSuccessOne(BillDetailsActivity.this, "还款成功", "确定", new DialogButtonListener() {

                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            list.clear();
                            getMyBillDetailInfos();
                            CurrentMoney = 0.00;
                            CurrentJibi = 0;
                            tvMoneySum.setText(CurrentMoney + "元");
                            tvJibi2.setText("共" + CurrentJibi + "笔");
                            tvJibi.setText("全部待还" + (size - number) + "笔");
                            number = 0;
                            for (int x = 0; x < bos.length; x++) {
                                bos[x] = false;
                                nums[x] = "";
                                adapter.setItemCheck(itemPosition, false);
                            }
                            adapter.notifyDataSetChanged();

                        }

                    });
                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(BillDetailsActivity.this);
                    // On 201 the body is parsed as MessageBean and its message is shown to the user.
                    MessageBean msgBean = new Gson().fromJson(result, MessageBean.class);
                    ToastUtils.showShortToastForCenter(BillDetailsActivity.this, msgBean.getMsg());
                } else {
                    DialogUtils.stopDialogShow(BillDetailsActivity.this);
                    ToastUtils.showShortToastForCenter(BillDetailsActivity.this, "请检查网络链接");
                }
            }
        });

    }

    /**
     * ysb还款
     */
    private void ysbPay(GetSmsCodeDialog getSmsCodeDialog, String code) {
        // The request adds the SMS code; on any status other than 200 the SMS dialog stays open.
        DialogUtils.showDialogForLoading(this, "请稍后");
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userId", MyApplication.userId);
        treeMap.put("smsCode", code);
        treeMap.put("installmentId", finalId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/ysb/pay/repay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {
                if (response.code() == 200) {
                    DialogUtils.stopDialogShow(BillDetailsActivity.this);
                    // The SMS dialog is closed only on success, before the success dialog appears.
                    getSmsCodeDialog.dismiss();
                    if (HomeFragment.Instence!=null&& HomeFragment.Instence.handler!=null){
                        HomeFragment.Instence.handler.sendEmptyMessage(1);
                    }
                    DialogUtils.dialogSuccessOne(BillDetailsActivity.this, "还款成功", "确定", new DialogButtonListener() {

                        @Override
                        public void button(Dialog dialog) {
                            dialog.dismiss();
                            list.clear();
                            getMyBillDetailInfos();
                            CurrentMoney = 0.00;
                            CurrentJibi = 0;
                            tvMoneySum.setText(CurrentMoney + "元");
                            tvJibi2.setText("共" + CurrentJibi + "笔");
                            tvJibi.setText("全部待还" + (size - number) + "笔");
                            number = 0;
                            for (int x = 0; x < bos.length; x++) {
                                bos[x] = false;
                                nums[x] = "";
                                adapter.setItemCheck(itemPosition, false);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else if (response.code() == 201) {
                    DialogUtils.stopDialogShow(BillDetailsActivity.this);
                    MessageBean msgBean = new Gson().fromJson(result, MessageBean.class);
                    ToastUtils.showShortToastForCenter(BillDetailsActivity.this, msgBean.getMsg());
                } else {
                    DialogUtils.stopDialogShow(BillDetailsActivity.this);
                    ToastUtils.showShortToastForCenter(BillDetailsActivity.this, "请检查网络链接");
                }
            }
        });
    }

    /**
     * 连连支付
     */
    private void GoPay(String bankCard, String bankName) {
        // Builds an LLPay request from the saved password, the card and finalId. TreeMap keys are
        // case-sensitive, so "Installmentid" is a separate key from the lowercase one used
        // elsewhere. The response callback does nothing.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        treeMap.put("tradetype", "7");
        treeMap.put("paypwd", PayPassEncryptUtils.encode(pwd));
        treeMap.put("bankcard", bankCard);
        treeMap.put("bankname", bankName);
        treeMap.put("Installmentid", finalId);
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/LLPay.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int requestCode, Response response) {

            }
        });
    }

    /**
     * Created during field initialization, so the handler is tied to the thread that constructs
     * the activity.
     */
    private Handler mHandler = createHandler();

    @SuppressLint("HandlerLeak")
    private Handler createHandler() {
        return new Handler() {
            public void handleMessage(Message msg) {
                // msg.obj is cast before the switch, so every message sent here must carry a
                // String (or null), or the cast throws.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        // Only what == 1 is handled: the string is parsed as JSON and branched on
                        // ret_code. "0000" is handled as success and runs the same reset after the
                        // dialog. "2008" shows a retry toast only when result_pay is PROCESSING.
                        // Any other code shows ret_msg in a warning dialog.
                        JSONObject objContent = BaseHelper
                                .string2JSON(strRet);
                        String retCode = objContent.optString("ret_code");
                        String retMsg = objContent.optString("ret_msg");
                        if ("0000".equals(retCode)) {
                            // 支付成功
                            DialogUtils.stopDialogShow(BillDetailsActivity.this);
                            if (HomeFragment.Instence!=null&& HomeFragment.Instence.handler!=null){
                                HomeFragment.Instence.handler.sendEmptyMessage(1);
                            }
                            DialogUtils.dialogSuccessOne(BillDetailsActivity.this, "还款成功", "确定",
                                    new DialogButtonListener() {

                                        @Override
                                        public void button(Dialog dialog) {
                                            dialog.dismiss();
                                            list.clear();
                                            getMyBillDetailInfos();
                                            CurrentMoney = 0.00;
                                            CurrentJibi = 0;
                                            tvMoneySum.setText(CurrentMoney + "元");
                                            tvJibi2.setText("共" + CurrentJibi + "笔");
                                            tvJibi.setText("全部待还" + (size - number) + "笔");
                                            number = 0;
                                            for (int x = 0; x < bos.length; x++) {
                                                bos[x] = false;
                                                nums[x] = "";
                                                adapter.setItemCheck(itemPosition, false);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }

                                    });
                        } else if ("2008".equals(retCode)) {
                            // 处理中
                            if ("PROCESSING".equalsIgnoreCase(objContent
                                    .optString("result_pay"))) {
                                Toast.makeText(
                                        BillDetailsActivity.this,
                                        "请重试", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            // 其他，统一按照交易失败处理
                            DialogUtils.dialogWaringOne(BillDetailsActivity.this, retMsg, "确定",
                                    new DialogButtonListener() {
                                        @Override
                                        public void button(Dialog dialog) {
                                            dialog.dismiss();
                                        }
                                    });

                        }
                    }
                    break;
                }
                // Passes the message on to the base Handler after the switch.
                super.handleMessage(msg);
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not touch
        // the views after destroy.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so any child activity that returns 103 triggers this
        // refresh, which is the same reset and refetch as after a payment.
        if (resultCode == 103) {
            list.clear();
            getMyBillDetailInfos();
            CurrentMoney = 0.00;
            CurrentJibi = 0;
            tvMoneySum.setText(CurrentMoney + "元");
            tvJibi2.setText("共" + CurrentJibi + "笔");
            tvJibi.setText("全部待还" + (size - number) + "笔");
            number = 0;
            for (int x = 0; x < bos.length; x++) {
                bos[x] = false;
                nums[x] = "";
                adapter.setItemCheck(itemPosition, false);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
