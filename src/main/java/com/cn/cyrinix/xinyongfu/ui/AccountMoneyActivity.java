/*
 * Shows an account balance screen and routes its buttons to other screens. Two server calls fill
 * it. `getVoucher` loads a banner voucher into `data`, and `getDataForNet` loads balance figures
 * into `accountmoneyinfobean` and `money`. Both run on every `onResume`, and `getVoucher` also
 * runs from `onCreate`. The figures are shown or masked with "****" according to a persisted eye
 * flag. Clicks that lead to money screens first check `MyApplication.getCreditScore()` and show a
 * real-name dialog when the score is below 2. The banner flow opens a popup, claims the voucher
 * through `getDiscount` and then reloads the voucher.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.AccountMoneyInfoBean;
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean;
import com.cn.cyrinix.xinyongfu.bean.RatationType;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyBean;
import com.cn.cyrinix.xinyongfu.bean.VoucherMoneyErrorBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.GlideUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.widget.NewMineyCenterShowOpen;
import com.cn.cyrinix.xinyongfu.widget.NewMoneyShowPop;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles clicks for the five rows registered in `initListener`. The other buttons are routed by
 * the generated binder to the public click methods below.
 */
public class AccountMoneyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The view fields are not private because the generated binder assigns them directly.
     */
    RelativeLayout iv_back;//返回
    TextView balanceBill;//余额账单
    TextView tv_money;//余额
    TextView tv_earnings;//待收收益
    TextView tv_able_tixian;//可提现
    TextView tv_yestodaymoney;//昨日收益

    TextView tv_shouyi_ratio;//收益比率

    RelativeLayout mine_rl_attestation;
    RelativeLayout mine_rl_card;
    RelativeLayout mine_rl_user;
    RelativeLayout mHuzhuan;

    TextView info;//信息

    private Context mContext;
    /**
     * Null until the first HTTP 200 balance response. The eye toggle does nothing while it is
     * null.
     */
    private AccountMoneyInfoBean accountmoneyinfobean;

    private int credtStore;

    Button mChangeOut;
    Button mChangeInTo;
    /**
     * Holds the most recent instance, set in onCreate and cleared in onDestroy.
     */
    public static AppCompatActivity instance = null;
    ImageView mMoneyCenterShow;
    /**
     * Latest voucher response, null until the first HTTP 200 voucher reply. `onView1Clicked` does
     * nothing while it is null.
     */
    private MoneyVouncherBean data;

    //账户金额是否显示
    private boolean isEyeOpen = true;
    ImageView mIvEyes;
    /**
     * Amount passed to the transfer-out screen. It keeps "0.00" until a balance response arrives,
     * and is updated on every balance response.
     */
    private String money = "0.00";
    /**
     * Stays -1 until a voucher response arrives whose flag is not "0".
     */
    private int discountId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountmoney);
        // Binding must follow `setContentView` so the views exist. Every later line in `onCreate`
        // dereferences bound fields.
        ButterKnife.bind(this);
        mContext = this;
        instance = this;
        //设置info的下划线
        info.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        info.getPaint().setAntiAlias(true);
        initListener();
        initClick();
        ViewGroup.LayoutParams layoutParams = mMoneyCenterShow.getLayoutParams();
        // The banner height is 0.267 times the value `getWidght` returns. For example, 1080 gives
        // 288.36, which the int cast truncates to 288.
        layoutParams.height = (int) (WindowUtil.INSTANCE.getWidght(this) * 0.267);
        mMoneyCenterShow.setLayoutParams(layoutParams);
        // `onResume` calls this again right after, so the first display sends two voucher
        // requests.
        getVoucher();
    }

    /**
     * Posts the user id. On HTTP 200 it parses the reply into `data` and shows or hides the banner
     * based on the flag. Other status codes leave the banner and `data` unchanged.
     */
    private void getVoucher() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("userId", MyApplication.getUserId_2());
        String url = UrlTestBean.TestUrl + "/voucher3/getVouncherList.do";
        RequestUtils.startRequestPost(url, this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String t, int id, Response response) {
                if (response.code() == 200) {
                    data = new Gson().fromJson(t, MoneyVouncherBean.class);
                    if (!data.getFlag().equals("0")) {
                        mMoneyCenterShow.setVisibility(View.VISIBLE);
                        GlideUtils.getInstance().glideLoad(AccountMoneyActivity.this, data.getDiscount().getFadUrl(), mMoneyCenterShow, R.drawable.loading);
                        discountId = data.getDiscount().getFDiscountId();
                    } else {
                        mMoneyCenterShow.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    private void initClick() {
        // Toggles between the real figures and "****" and persists the choice under "account_eye".
        // `getDataForNet` reads that key back, so the choice survives resumes and restarts.
        mIvEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(AccountMoneyActivity.this, "piggyBank_hide");
                // Until a balance has loaded, a tap changes neither the icon nor the stored flag,
                // because there are no figures to show.
                if (accountmoneyinfobean == null) {
                    return;
                }
                isEyeOpen = !isEyeOpen;
                SPUtils.put(AccountMoneyActivity.this, "account_eye", isEyeOpen);
                if (isEyeOpen) {
                    mIvEyes.setImageResource(R.mipmap.wealth_eye_open);
                    tv_money.setText(accountmoneyinfobean.getBalance());
                    tv_earnings.setText(accountmoneyinfobean.getBalanceincome());
                    tv_able_tixian.setText(accountmoneyinfobean.getValidMoney());
                    tv_shouyi_ratio.setText(accountmoneyinfobean.getDayearnrate());
                    tv_yestodaymoney.setText(accountmoneyinfobean.getYesterdayearn());
                } else {
                    mIvEyes.setImageResource(R.mipmap.wealth_eye_colsed);
                    tv_money.setText("****");
                    tv_earnings.setText("****");
                    tv_able_tixian.setText("****");
                    tv_shouyi_ratio.setText("****");
                    tv_yestodaymoney.setText("****");
                }
            }
        });
    }

    /**
     * Sends a GET request with the user id and `tx`. A HTTP 200 reply refreshes the bean, `money`
     * and the labels. Any other code only shows a toast and keeps the previous figures.
     */
    private void getDataForNet() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        String url = UrlTestBean.TestUrl + "/home/accountBalance/getBalanceInfos.do";
        RequestUtils.Get(url, this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String t, int id, Response response) {
                if (response.code() == 200) {
                    accountmoneyinfobean = new Gson().fromJson(t, AccountMoneyInfoBean.class);
                    // The stored flag is read on each response, so a masked state set earlier
                    // stays masked after a refresh. Its default is true.
                    isEyeOpen = (boolean) SPUtils.get(AccountMoneyActivity.this, "account_eye", true);
                    // `money` is updated even when the labels are masked, so the transfer screens
                    // still receive the real valid amount.
                    money = accountmoneyinfobean.getValidMoney();
                    if (isEyeOpen) {
                        mIvEyes.setImageResource(R.mipmap.wealth_eye_open);
                        tv_money.setText(accountmoneyinfobean.getBalance());
                        tv_earnings.setText(accountmoneyinfobean.getBalanceincome());
                        tv_able_tixian.setText(accountmoneyinfobean.getValidMoney());
                        tv_shouyi_ratio.setText(accountmoneyinfobean.getDayearnrate());
                        tv_yestodaymoney.setText(accountmoneyinfobean.getYesterdayearn());
                    } else {
                        mIvEyes.setImageResource(R.mipmap.wealth_eye_colsed);
                        tv_money.setText("****");
                        tv_earnings.setText("****");
                        tv_able_tixian.setText("****");
                        tv_shouyi_ratio.setText("****");
                        tv_yestodaymoney.setText("****");
                    }
                } else {
                    ToastUtils.showShortToastForCenter(AccountMoneyActivity.this,"网络繁忙,请稍后重试");
                }
            }
        });
    }

    /**
     * Only these five rows use this activity as their listener. `mIvEyes` is set in `initClick`,
     * and the remaining buttons are wired by the binder.
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        balanceBill.setOnClickListener(this);
        mine_rl_attestation.setOnClickListener(this);
        mine_rl_card.setOnClickListener(this);
        mine_rl_user.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.balanceBill:
                startActivity(new Intent(this, BillDayMoneyActivity.class));

                break;
            case R.id.mine_rl_attestation://充值提现
                // The gate uses the live score, not `credtStore`. A score of 1 shows the real-name
                // dialog, and a score of 2 opens the screen.
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    startActivity(new Intent(this, AccountbalancerechargeActivity.class));
                }
                break;//转出
            case R.id.mine_rl_card:
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    Intent intent = new Intent(mContext, TurnOutActivity.class);
                    // Sends the cached money value, which stays "0.00" until a balance load completes.
                    intent.putExtra("money", money);
                    startActivity(intent);
                }
                break;

            case R.id.mine_rl_user://转入
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    startActivity(new Intent(this, TransfeXinyongfuActivity.class));
                }
                break;


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both requests below run on every resume, so the figures refresh after returning from a
        // transfer or recharge screen.
        this.credtStore = MyApplication.getCreditScore();
        //网络请求
        getDataForNet();
        getVoucher();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity, so their callbacks do not touch
        // the views after destroy.
        OkGo.getInstance().cancelTag(this);
        // The field is cleared only if it still points here, so a newer instance assigned in its
        // own `onCreate` is not wiped.
        if (instance == this) {
            instance = null;
        }

    }

    /**
     * Target of the `mHuzhuan` click. The event is posted as sticky before RotationActivity
     * starts, so that screen can still receive it after it registers with EventBus.
     */
    public void onViewClicked() {
        if (MyApplication.getCreditScore() < 2) {
            ShowDialogForRealName.show(this);
        } else {
            EventBus.getDefault().postSticky(new RatationType("0"));
            Intent intent = new Intent(this, RotationActivity.class);
            intent.putExtra("money", money);
            startActivity(intent);
        }

    }

    /**
     * Opens LoadH5Activity on a page under `UrlTestBean.TestUrl` and logs an analytics event after
     * starting it.
     */
    public void onClicked() {
        Intent intent = new Intent(this, LoadH5Activity.class);
        intent.putExtra("titleText", "汇添富货币基金介绍");
        intent.putExtra("loadUrl", UrlTestBean.TestUrl + "/html/fundDetails/fundDetails.html");
        startActivity(intent);

        MobclickAgent.onEvent(this, "piggyBank_details");
    }

    /**
     * Shared handler for `mChangeOut` and `mChangeInTo`. The analytics event is logged only when
     * the credit check passes and the screen opens. Only the transfer-out path passes `money`.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mChangeOut://转出
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    Intent intent = new Intent(this, UserInvestMoneyOutActivity.class);
                    intent.putExtra("money", money);
                    startActivity(intent);
                    MobclickAgent.onEvent(this, "piggyBank_transferOut");
                }
                break;
            case R.id.mChangeInTo://转入
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    Intent intent1 = new Intent(this, UserInvestMoneyOutIntoActivity.class);
                    startActivity(intent1);
                    MobclickAgent.onEvent(this, "piggyBank_transfer");
                }
                break;
        }
    }

    /**
     * Banner tap. When `getIsRecived()` is "0", it loads the ad image after 500 ms and shows a
     * popup whose click claims the voucher. Otherwise it loads `getBackUrl()` and shows the opened
     * view with the voucher money.
     */
    public void onView1Clicked() {
        if (data == null) {
            return;
        }
        if (data.getIsRecived().equals("0")) {
            //弹窗
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SimpleTarget popTarget = new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            new NewMoneyShowPop(AccountMoneyActivity.this).setDrawable(resource).setOnClickListener(new Function1<NewMoneyShowPop, Unit>() {
                                @Override
                                public Unit invoke(NewMoneyShowPop popupWindow) {
                                    // The field is read again when the popup is clicked, so the
                                    // voucher from the latest response is the one claimed.
                                    if (data != null) {
                                        getDiscount(AccountMoneyActivity.this.data, popupWindow);
                                    }
                                    return null;
                                }
                            }).showPopupWindow();
                        }
                    };
                    Glide.with(AccountMoneyActivity.this).load(data.getDiscount().getAdUrl()).into(popTarget);
                }
            }, 500);
        } else {
            SimpleTarget openTarget = new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    new NewMineyCenterShowOpen(AccountMoneyActivity.this)
                            .setBg(resource)
                            .setMoney(data.getMoney())
                            .setNeedPopupFade(false)
                            .showPopupWindow();
                }
            };
            Glide.with(this).load(data.getBackUrl()).into(openTarget);
        }
    }

    /**
     * Claims the voucher with the discount id taken from the given bean, not from the `discountId`
     * field. HTTP 200 closes the popup, shows the result and reloads the voucher. HTTP 201 shows
     * the server message and leaves the popup open. Any other code does nothing.
     */
    private void getDiscount(MoneyVouncherBean data, NewMoneyShowPop popupWindow) {
        TreeMap treeMap = new TreeMap();
        treeMap.put("userId", MyApplication.getUserId_2());
        // Appending "" turns the int id into a String map value.
        treeMap.put("discountId", data.getDiscount().getFDiscountId() + "");
        String url = UrlTestBean.TestUrl + "/voucher3/reciveFinancialVouncher.do";
        RequestUtils.startRequestPost(url, this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String t, int id, Response response) {
                if (response.code() == 200) {
                    // This local `data` shadows the field. The callback below reads this claim
                    // result, not the banner voucher.
                    VoucherMoneyBean data = new Gson().fromJson(t, VoucherMoneyBean.class);
                    popupWindow.dismiss();
                    SimpleTarget resultTarget = new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            new NewMineyCenterShowOpen(AccountMoneyActivity.this)
                                    .setMoney(data.getResult().getMoney())
                                    .setBg(resource)
                                    .setNeedPopupFade(false)
                                    .showPopupWindow();
                        }
                    };
                    Glide.with(AccountMoneyActivity.this).load(data.getResult().getBackUrl()).into(resultTarget);
                    // Reloads the voucher so the field reflects the claim and the next banner tap
                    // takes the opened branch.
                    getVoucher();
                } else if (response.code() == 201) {
                    VoucherMoneyErrorBean errorBean = new Gson().fromJson(t, VoucherMoneyErrorBean.class);
                    ToastUtils.showShortToastForCenter(AccountMoneyActivity.this, errorBean.getResult().getMsg());
                }
            }
        });
    }
}
