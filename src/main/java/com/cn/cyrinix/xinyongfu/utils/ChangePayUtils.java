/*
 * Shows a bottom dialog where the user picks how to pay an amount: balance, wealth-management
 * balance, installment, WeChat, Alipay or a saved bank card. The constructor builds and shows the
 * layout, then hides or shows options from payway, type, the stored mobile number and cached
 * flags. It then posts a request; the response fills in the balances, disables options whose
 * balance is below the amount, and fills the card list. Taps are routed to the
 * ChangePayonClickListener or to the WeChat and Alipay listeners, and each tap closes the dialog.
 * Those two listeners must be set with the chained setters before the user taps.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.adapter.ChangePayAdapter;
import com.cn.cyrinix.xinyongfu.adapter.NewChangePayAdapter;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserPayWayBean;
import com.cn.cyrinix.xinyongfu.listener.AliPayClickListener;
import com.cn.cyrinix.xinyongfu.listener.ChangePayonClickListener;
import com.cn.cyrinix.xinyongfu.listener.FuYouPayListener;
import com.cn.cyrinix.xinyongfu.listener.OnResult;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.listener.WxPayClickListener;
import com.cn.cyrinix.xinyongfu.ui.AccountbalancerechargeActivity;
import com.cn.cyrinix.xinyongfu.ui.AddBankActivity;
import com.cn.cyrinix.xinyongfu.ui.UserInvestMoneyOutIntoActivity;
import com.cn.cyrinix.xinyongfu.ui.WindowUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import okhttp3.Response;

/**
 * Implements OnClickListener itself so the three header payment rows share one handler, onClick.
 */
public class ChangePayUtils extends Dialog implements View.OnClickListener {


    private View view;
    private RelativeLayout ll_fenqi_pay;
    private RelativeLayout ll_account_pay;
    private RelativeLayout ll_managemoney_pay;
    private RecyclerView changepay_recyle;
    private ChangePayAdapter changePayAdapter;
    private RelativeLayout re_recyle;
    private RelativeLayout tv_add_bank;
    /**
     * Two-decimal wealth-management balance from the response, compared against money to disable
     * that row.
     */
    private String mFinacialMoney;
    /**
     * Two-decimal valid balance from the response, compared against money to disable the account
     * row.
     */
    private String mBalanceMoney;
    private View footerView;
    /**
     * Callback stored by getFinacialMoney; it gets the valid balance only if it was set before the
     * response arrives.
     */
    private OnResult mResult;
    /**
     * Payment scene code; visbleOrGong, initdialog and startWork each branch on it to choose the
     * visible options and card handling.
     */
    private int payway;
    /**
     * Amount as a decimal string; it is sent to the server and parsed with Double.valueOf for
     * every balance comparison, so it must be numeric.
     */
    private String money;
    /**
     * Mode flag: 1 turns the dialog into a card-only picker, and 0 combined with payway 1 or 5
     * empties the card list.
     */
    private int type;
    /**
     * Backing list shared with mAdapter: adding to or clearing it, then calling
     * notifyDataSetChanged, changes the card rows shown.
     */
    private List<UserPayWayBean.BankCardListBean> list = new ArrayList<>();
    private NewChangePayAdapter mAdapter;
    private Gson gson;
    private String userId;
    /**
     * Stays null until a 200 response is parsed; the installment row ignores taps while it is
     * null.
     */
    private UserPayWayBean userPayWayBean;
    private TextView tv_finacial;
    private TextView tv_able_account;
    private TextView tv_able_tixian;
    private TextView tv_able_licaAccount;
    private TextView tv_fenqi_use_state;
    private TextView tv_manager_use_state;
    private TextView tv_account_use_state;
    private TextView tv_balance;
    private TextView tv_fenqi_pay;
    private TextView tv_licai_pay;
    private TextView tv_account_pay;
    private final ChangePayonClickListener listener;
    private Activity mContext;
    private WxPayClickListener mListner;
    private View mWxPay;
    private View mZfbPay;
    private FuYouPayListener mListener;
    private AliPayClickListener mAliPayListner;


    /**
     * Builds and shows the dialog, then starts the request, so the listener setters chained onto
     * the new instance run after show().
     */
    public ChangePayUtils(Activity context, int payway, String money, int type, ChangePayonClickListener listener) {
        super(context);
        mContext = context;
        this.payway = payway;
        this.money = money;
        this.listener = listener;
        this.type = type;
        initdialog();
        startWork();
    }

    /**
     * Inflates two views: view is the header holding the payment rows, and mView is the dialog
     * body holding the RecyclerView.
     */
    private void initdialog() {
        view = View.inflate(mContext, R.layout.header_changepay, null);
        View mView = View.inflate(mContext, R.layout.dialog_changepay, null);
        TextView tvTitle=mView.findViewById(R.id.change_pay);
        // Must run before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setDispaly();
        setContentView(mView);
        footerView = View.inflate(mContext, R.layout.footer_addcard, null);
        // The adapter is handed the shared list, so later changes to list show up after a notify
        // call.
        mAdapter = new NewChangePayAdapter(R.layout.changepay_recyle_item,list,mContext,type,money);
        show();
        userId = MyApplication.userId;
        gson = new Gson();
        mWxPay = view.findViewById(R.id.mWXPay);
        mZfbPay = view.findViewById(R.id.mZFBPay);
        ll_fenqi_pay = view.findViewById(R.id.ll_fenqi_pay);
        ll_managemoney_pay = view.findViewById(R.id.ll_managemoney_pay);
        ll_account_pay = view.findViewById(R.id.ll_account_pay);
        tv_fenqi_use_state = view.findViewById(R.id.tv_fenqi_use_state);
        tv_manager_use_state = view.findViewById(R.id.tv_manager_use_state);
        tv_account_use_state = view.findViewById(R.id.tv_account_use_state);
        changepay_recyle = mView.findViewById(R.id.changepay_recyle);
        tv_able_account = view.findViewById(R.id.tv_able_account);
        tv_able_licaAccount = view.findViewById(R.id.tv_able_licaAccount);
        tv_able_tixian = view.findViewById(R.id.tv_able_tixian);
        tv_fenqi_pay = view.findViewById(R.id.tv_fenqi_pay);
        tv_licai_pay = view.findViewById(R.id.tv_licai_pay);
        tv_account_pay = view.findViewById(R.id.tv_account_pay);
        re_recyle = mView.findViewById(R.id.re_recyle);
        tv_finacial = (TextView) view.findViewById(R.id.mYuechongzhi);
        tv_balance = (TextView) view.findViewById(R.id.mCunqianguanchongzhi);
        ll_fenqi_pay.setOnClickListener(this);
        ll_managemoney_pay.setOnClickListener(this);
        ll_account_pay.setOnClickListener(this);
        changepay_recyle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Binds the adapter before the header and footer are added, so the BaseQuickAdapter header
        // and footer attach to this RecyclerView.
        mAdapter.bindToRecyclerView(changepay_recyle);
        changepay_recyle.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);
        mAdapter.addFooterView(footerView);
        // Keeps the header and footer visible even while list is empty, so the payment rows appear
        // before any cards load.
        mAdapter.setHeaderFooterEmpty(true, true);
        // The footer opens the add-card screen with extra type "11" and request code 22, so the
        // host activity's onActivityResult gets the result.
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddBankActivity.class);
                intent.putExtra("type", "11");
                mContext.startActivityForResult(intent, 22);
                dismiss();
            }
        });

        // Card-only mode: the title changes and the three balance and installment rows are hidden.
        if(type==1){
            tvTitle.setText("选择银行卡");
            ll_fenqi_pay.setVisibility(View.GONE);
            ll_managemoney_pay.setVisibility(View.GONE);
            ll_account_pay.setVisibility(View.GONE);
        }

        // A credit score below 2 shows the real-name dialog instead of opening balance recharge;
        // the same rule guards tv_balance below.
        tv_finacial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int creditScore = MyApplication.getCreditScore();
                if (creditScore < 2) {
                    ShowDialogForRealName.show(mContext);
                } else {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, AccountbalancerechargeActivity.class));
                }
            }
        });

        // Calls the listener set by setWXPayClickListener, then closes the dialog.
        mWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListner.WXPay();
                dismiss();
            }
        });

        mZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAliPayListner.aliPay();
                dismiss();
            }
        });

        tv_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int creditScore = MyApplication.getCreditScore();
                if (creditScore < 2) {
                    ShowDialogForRealName.show(mContext);
                } else {
                    dismiss();
                    mContext.startActivity(new Intent(mContext, UserInvestMoneyOutIntoActivity.class));

                }

            }
        });
        // visbleOrGong runs first, and the rules below can override it because the last
        // setVisibility call wins. Example: payway 2 and type 2 first shows both WeChat and
        // Alipay, then hides WeChat, leaving only Alipay.
        visbleOrGong();
        if (payway == 2) {
            mWxPay.setVisibility(View.VISIBLE);
            mZfbPay.setVisibility(View.VISIBLE);
        } else{
            mWxPay.setVisibility(View.GONE);
            mZfbPay.setVisibility(View.GONE);
        }

        if (payway == 2&&type==2) {
            mWxPay.setVisibility(View.GONE);
            mZfbPay.setVisibility(View.VISIBLE);
        }
        // For payway 5, a cached isThirdAva of "2" shows only WeChat; Alipay stays hidden because
        // the else branch above already hid both.
        if (payway == 5) {
            if ("1".equals(ACache.get(mContext).getAsString("isThirdAva"))) {
                mZfbPay.setVisibility(View.VISIBLE);
                mWxPay.setVisibility(View.VISIBLE);
            } else {
                if ("2".equals(ACache.get(mContext).getAsString("isThirdAva"))) {
                    mWxPay.setVisibility(View.VISIBLE);
                } else {
                    mZfbPay.setVisibility(View.VISIBLE);
                    mWxPay.setVisibility(View.VISIBLE);
                }
            }
        }

        // For payway 1, Alipay is shown unless isThirdAva is "2"; WeChat stays hidden from the
        // branch above.
        if (payway == 1) {
            if ("1".equals(ACache.get(mContext).getAsString("isThirdAva"))) {
                mZfbPay.setVisibility(View.VISIBLE);
            } else {
                if (!"2".equals(ACache.get(mContext).getAsString("isThirdAva"))) {
                    mZfbPay.setVisibility(View.VISIBLE);
                }
            }
        }
        // Accounts other than the fixed mobile value hide the account row only for payway 5, 9 or
        // 1, and show it for every other payway. This overrides the hiding done by visbleOrGong
        // and by type 1.
        if(!MyApplication.getMobile().equals("13000000000")){

            if (payway==5||payway==9||payway==1){
                ll_account_pay.setVisibility(View.GONE);
                if(SPUtils.get(mContext,"vipOpend","").equals("0")){
                    Log.e("vipOpend",SPUtils.get(mContext,"vipOpend","").toString());
                    // list is still empty during construction; startWork repeats this vipOpend
                    // check after it fills the list.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                }

            }else {
                ll_account_pay.setVisibility(View.VISIBLE);
            }
        }else {
                ll_account_pay.setVisibility(View.GONE);
            if(SPUtils.get(mContext,"vipOpend","").equals("0")){
                Log.e("vipOpend",SPUtils.get(mContext,"vipOpend","").toString());
                list.clear();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only stores the callback; startWork calls it with the valid balance, not the
     * wealth-management amount.
     */
    public void getFinacialMoney(OnResult result) {
        mResult = result;
    }



    /**
     * Returns this so the listener setters can be chained onto the constructor call.
     */
    public ChangePayUtils setWXPayClickListener(WxPayClickListener listener) {
        mListner = listener;
        return this;
    }

    public ChangePayUtils setAliPayPayClickListener(AliPayClickListener listener) {
        mAliPayListner = listener;
        return this;
    }

    // 按支付场景隐藏不可用的支付方式
    private void visbleOrGong() {
        // Codes with no branch here, such as 9, leave every row as inflated.
        if (payway == 0) {
            if(type!=3){
                ll_fenqi_pay.setVisibility(View.GONE);
            }
        } else if (payway == 1) {
            ll_managemoney_pay.setVisibility(View.GONE);
            ll_fenqi_pay.setVisibility(View.GONE);
            ll_account_pay.setVisibility(View.GONE);
        } else if (payway == 2) {
            ll_fenqi_pay.setVisibility(View.GONE);
        } else if (payway == 4) {
            ll_fenqi_pay.setVisibility(View.GONE);
        } else if (payway == 5) {
            ll_fenqi_pay.setVisibility(View.GONE);
            ll_account_pay.setVisibility(View.GONE);
        } else if (payway == 6) {
            ll_fenqi_pay.setVisibility(View.GONE);
            ll_account_pay.setVisibility(View.GONE);
        } else if (payway == 7) {
            ll_fenqi_pay.setVisibility(View.GONE);
            ll_account_pay.setVisibility(View.GONE);
        } else if(payway==33){
            mWxPay.setVisibility(View.VISIBLE);
            mZfbPay.setVisibility(View.VISIBLE);
            ll_fenqi_pay.setVisibility(View.GONE);
            ll_managemoney_pay.setVisibility(View.GONE);
            ll_account_pay.setVisibility(View.GONE);
            changepay_recyle.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the listener and returns this for chaining.
     */
    public ChangePayUtils setFuYouPayClick(FuYouPayListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Posts user id, amount, payway and tx. TreeMap keeps the parameters in key order.
     */
    private void startWork() {

        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("money", money);
        treeMap.put("payway", String.valueOf(payway));
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.startRequestPost(UrlTestBean.TestUrl + "/public1/payWayChange.do", mContext, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int resultCode, Response response) {
                // Only HTTP 200 is parsed; any other code shows a network toast and leaves
                // userPayWayBean null.
                if (response.code() == 200) {
                    userPayWayBean = gson.fromJson(result, UserPayWayBean.class);
                    mFinacialMoney = CutDoubleNumber.cutDoubleNumber2(userPayWayBean.getFinacialMoney());
                    mBalanceMoney = CutDoubleNumber.cutDoubleNumber2(userPayWayBean.getValidBalance());
                    String tempFenqi = CutDoubleNumber.cutDoubleNumber2(userPayWayBean.getInstallment());
                    tv_able_tixian.setText("可用分期金额" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(userPayWayBean.getInstallment())) + "元");
                    tv_able_account.setText("可用余额" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(userPayWayBean.getValidBalance())) + "元");
                    tv_able_licaAccount.setText("可用余额" + CutDoubleNumber.cutDoubleNumber2(Double.valueOf(userPayWayBean.getFinacialMoney())) + "元");
                    if (mResult != null) {
                        mResult.result(CutDoubleNumber.cutDoubleNumber2(userPayWayBean.getValidBalance()));
                    }
                    // Example: money "100" and a valid balance of "80.00" make the account row
                    // read 余额不足, hide its state label and stop taking taps.
                    if (Double.valueOf(mBalanceMoney) < Double.valueOf(money)) {
                        tv_account_use_state.setVisibility(View.GONE);
                        tv_able_account.setText("余额不足");
                        ll_account_pay.setClickable(false);
                    }
                    if (Double.valueOf(mFinacialMoney) < Double.valueOf(money)) {
                        tv_manager_use_state.setVisibility(View.GONE);
                        tv_able_licaAccount.setText("余额不足");
                        ll_managemoney_pay.setClickable(false);
                    }
                    // A short installment limit greys the row out and shows its state label
                    // instead of hiding it.
                    if (Double.valueOf(tempFenqi) < Double.valueOf(money)) {
                        ll_fenqi_pay.setClickable(false);
                        tv_fenqi_pay.setTextColor(Color.LTGRAY);
                        tv_able_tixian.setTextColor(Color.LTGRAY);
                        tv_fenqi_use_state.setVisibility(View.VISIBLE);
                    }
                    ListUtil instance = ListUtil.INSTANCE;
                    // Cards from the response pass through ListUtil.distinct2 before they are
                    // copied into list.
                    List<UserPayWayBean.BankCardListBean> oneList = instance.distinct2(userPayWayBean.getBankCardList());
                    int size = oneList.size();
                    // With no cards, payway 2 also drops the add-card footer; the other payways
                    // keep it.
                    if (size == 0) {
                        if (payway == 2) {
                            mAdapter.removeFooterView(footerView);
                        }
                    } else {
                        for (int i = 0; i < size; i++) {
                            list.add(oneList.get(i));
                        }
                        if (payway == 4) {
                            list.clear();
                        }
                        // Payways 2, 0 and 4 never list cards and drop the footer. Payway 4 is
                        // cleared twice, which gives the same result as once.
                        if (payway == 2 || payway == 0 || payway == 4) {
                            list.clear();
                            mAdapter.removeFooterView(footerView);
                        }
                        // Outside card-only mode, payway 5, 9 or 1 hides cards while the cached
                        // vipOpend flag is "0".
                        if (payway == 5 || payway == 9|| payway == 1) {
                            if(type!=1){
                                if(SPUtils.get(mContext,"vipOpend","").equals("0")) {
                                    list.clear();
                                    mAdapter.notifyDataSetChanged();
                                }

                            }

                        }

                        // Example: payway 5 with type 0 always clears the cards, while payway 5
                        // with type 1 keeps them, because that is the card picker.
                        if(payway==1&&type==0){
                            list.clear();
                        }else if(payway==5&&type==0){
                            list.clear();
                        }
                        mAdapter.notifyDataSetChanged();
                        // The listener is only attached when the response had cards, and it reads
                        // from list by position.
                        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Both branches store the chosen card in CardList.data first.
                                // Support "4" calls SinaCardPay; every other card calls
                                // bankItemClick with its fields.
                                if (list.get(position).getSupport().equals("4")) {
                                    CardList.data = list.get(position);
                                    listener.SinaCardPay();
                                } else {
                                    CardList.data = list.get(position);
                                    listener.bankItemClick(list.get(position).getBankId(), list.get(position).getBankName(), list.get(position).getBankCard(), list.get(position).getIcon(), list.get(position).getUsername(), list.get(position).getIdcard(), list.get(position).getBankPhone(), list.get(position).getBankLimitid(),list.get(position).getBanknamearea());
                                }
                                dismiss();
                            }
                        });
                    }
                } else {
                    ToastUtils.showShortToastForCenter(mContext, "请检查网络链接");
                }
            }
        });
    }


    /**
     * Each branch dismisses before calling the listener. The installment row passes the
     * installment and available balance from the response.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fenqi_pay:
                // Ignores the tap until startWork has parsed a response.
                if (userPayWayBean == null) {
                    break;
                }
                dismiss();
                listener.fenqiPay(userPayWayBean.getInstallment(), userPayWayBean.getBalanceAvalible());
                break;
            case R.id.ll_managemoney_pay:
                dismiss();
                listener.licaiAccountPay();
                break;
            case R.id.ll_account_pay:
                dismiss();
                listener.accountPay();
                break;
            case R.id.tv_add_bank:
                dismiss();
                listener.addBank();
                break;
            default:
                break;
        }
    }
    /**
     * Anchors the window at the bottom, spans the full width with no decor padding, and uses half
     * the screen height from WindowUtil.
     */
    private void setDispaly() {

        // Runs from initdialog before setContentView, so the theme and window attributes are in
        // place when the content attaches.
        getContext().setTheme(R.style.MyDialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowUtil.INSTANCE.getHeight(mContext) / 2;
        window.setAttributes(lp);
    }
}
