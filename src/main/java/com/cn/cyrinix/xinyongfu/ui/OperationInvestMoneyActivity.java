/*
 * Shows the user's financial balance with a hide/show eye toggle, a voucher banner, and recharge
 * and withdraw entry points. onCreate binds views, starts a balance request, reads the eye
 * preference and starting amount, wires clicks and requests the voucher list; onResume refreshes
 * the balance and account status each time the screen returns. The voucher response fills the
 * shared field data, which the banner click reads to either offer the voucher in a popup or show
 * the amount already received. Claiming goes through getDiscount, which reloads the voucher list
 * on success.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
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
import com.cn.cyrinix.xinyongfu.bean.ManagerMoneyBean;
import com.cn.cyrinix.xinyongfu.bean.MoneyVouncherBean;
import com.cn.cyrinix.xinyongfu.bean.SinaCardStatus;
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
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Response;

public class OperationInvestMoneyActivity extends BaseActivity {


    RelativeLayout iv_back;
    TextView tv_invest_money;
    TextView mRecharge;
    TextView mPutForward;
    ImageView mIvEyes;
    /**
     * Looked up by hand in initVew rather than by the binder; getVoucher sets it GONE or VISIBLE
     * from the voucher flag.
     */
    private ImageView mMoneyCenterShow;
    private Gson gson;
    private int creditScore;
    /**
     * True shows the real amount, false shows ****; loaded from the blance_eye preference and
     * written back on each toggle.
     */
    private boolean isEyeOpen;
    /**
     * Latest known balance as text: starts at 0.00, is replaced by the launching intent's extra in
     * initVew and then by each balance response, and is what the withdraw screen receives.
     */
    private String financialMoney = "0.00";
    /**
     * Last voucher-list response; null until the first one arrives, which is why the banner click
     * returns early.
     */
    private MoneyVouncherBean data ;
    private int discountId = -1 ;
    /**
     * Assigned in onCreate so PaySucessActivity can finish this screen after a payment; it keeps
     * pointing at the most recently created instance.
     */
    public static AppCompatActivity instance ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_invest_money);
        BaseActivity.getInstance().addActivity(this);
        // Binding must come before initVew and initClick, which dereference the bound eye icon,
        // amount text and back button.
        ButterKnife.bind(this);
        instance = this ;
        creditScore = MyApplication.getCreditScore();
        // gson must exist before getMoneyData, whose response handler parses with this field
        // rather than a local Gson.
        gson = new Gson();
        getMoneyData();
        initVew();
        initClick();
        getVoucher();


    }

    @SuppressLint("WrongViewCast")
    private void initVew() {
        mMoneyCenterShow = (ImageView)this.findViewById(R.id.money_center_show_iv)   ;
        // banner height follows the screen width
        ViewGroup.LayoutParams layoutParams = mMoneyCenterShow.getLayoutParams();
        double width = WindowUtil.INSTANCE.getWidght(this);
        // Worked example: a 1080-pixel-wide screen gives 0.267 × 1080 = 288.36, truncated by the
        // cast to a 288-pixel banner.
        layoutParams.height = (int)(0.267 * width) ;
        mMoneyCenterShow.setLayoutParams(layoutParams);


        if (getIntent() != null) {
             // Overrides the 0.00 default; getStringExtra yields null when the caller sent no
             // financialMoney extra.
             financialMoney = getIntent().getStringExtra("financialMoney");
            // Defaults to true, so the amount is visible until the user has closed the eye once;
            // initClick writes the same key.
            isEyeOpen = (boolean) SPUtils.get(this, "blance_eye", true);

            if (isEyeOpen) {
                mIvEyes.setImageResource(R.mipmap.wealth_eye_open);
                tv_invest_money.setText(financialMoney);
            } else {
                mIvEyes.setImageResource(R.mipmap.wealth_eye_colsed);
                tv_invest_money.setText("****");
            }
        }
    }

    private void getVoucher(){
         TreeMap map  =new TreeMap() ;
         map.put("userId" , MyApplication.getUserId_2()) ;
        // Posts only the userId; state changes only on a 200 response, so any other outcome leaves
        // the banner and data as they were.
        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/voucher3/getVouncherList.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int tag, Response response) {
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    data = gson.fromJson(result, MoneyVouncherBean.class);
                    // Flag 0 hides the banner; any other value shows its fadUrl image and
                    // remembers the discount id.
                    if(data.getFlag().equals("0")){
                        mMoneyCenterShow.setVisibility(View.GONE);
                    }else {
                        mMoneyCenterShow.setVisibility(View.VISIBLE);
                        GlideUtils.getInstance().glideLoad(OperationInvestMoneyActivity.this,data.getDiscount().getFadUrl(), mMoneyCenterShow, R.drawable.loading);
                        discountId = data.getDiscount().getFDiscountId() ;
                    }


                }
            }
        });

    }
    private void initClick() {
        mIvEyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(OperationInvestMoneyActivity.this, "balance_hide");
                // Flip, persist, then redraw, so the choice survives reopening the screen and
                // matches what initVew reads next time.
                isEyeOpen = !isEyeOpen;
                SPUtils.put(OperationInvestMoneyActivity.this, "blance_eye", isEyeOpen);
                if (isEyeOpen) {
                    mIvEyes.setImageResource(R.mipmap.wealth_eye_open);
                    tv_invest_money.setText(financialMoney);
                } else {
                    mIvEyes.setImageResource(R.mipmap.wealth_eye_colsed);
                    tv_invest_money.setText("****");
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mMoneyCenterShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the first voucher response has set data do nothing.
                if(data == null){
                    return;
                }
                // IsRecived equal to 0 leads to the claim popup; any other value shows the opened
                // popup with the money already received.
                if(data.getIsRecived().equals("0")){
                    // The claim popup appears 500 ms after the tap and only once Glide has
                    // delivered the ad image, because the popup is built inside onResourceReady
                    // around that drawable.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SimpleTarget simpleTarget = new SimpleTarget<GlideDrawable>() {

                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    new NewMoneyShowPop(OperationInvestMoneyActivity.this).setDrawable(resource)
                                            .setOnClickListener(new Function1<NewMoneyShowPop, Unit>() {
                                                @Override
                                                public Unit invoke(NewMoneyShowPop newMoneyShowPop) {
                                                    // Reads the field at click time, so it passes
                                                    // whatever getVoucher last stored, which may differ
                                                    // from the bean that opened the popup.
                                                    if(data !=null){
                                                        getDiscount(data , newMoneyShowPop);
                                                    }
                                                    return null;
                                                }
                                            }).showPopupWindow();

                                }
                            };
                            Glide.with(OperationInvestMoneyActivity.this)
                                    .load(data.getDiscount().getAdUrl())
                                    .into(simpleTarget);
                        }
                    }, 500);


                }else {
                    // Already-received branch: loads backUrl and, once the image is ready, shows
                    // the money from data in a popup that does not fade.
                    SimpleTarget simpleTarget = new SimpleTarget<GlideDrawable>() {

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            new NewMineyCenterShowOpen(OperationInvestMoneyActivity.this).setBg(resource).setMoney(data.getMoney())
                                    .setNeedPopupFade(false)
                                    .showPopupWindow();

                        }
                    };
                    Glide.with(OperationInvestMoneyActivity.this)
                            .load(data.getBackUrl())
                            .into(simpleTarget);
                }


            }
        });
    }

    private void getDiscount(MoneyVouncherBean data , NewMoneyShowPop newMoneyShowPop){
        TreeMap map = new TreeMap() ;
        map.put("userId" , MyApplication.getUserId_2()) ;
        // The id is taken from the passed bean's discount and sent as text.
        map.put("discountId" , data.getDiscount().getFDiscountId()+"") ;
        RequestUtils.startRequestPost(UrlTestBean.TestUrl+"/voucher3/reciveFinancialVouncher.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int tag, Response response) {
                // 200 means the claim succeeded: close the offer popup, show the claimed money
                // over the result's backUrl image, and reload the voucher list so data reflects
                // the claim on the next banner tap.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    VoucherMoneyBean moneyBean = gson.fromJson(result, VoucherMoneyBean.class);
                    newMoneyShowPop.dismiss();
                    SimpleTarget simpleTarget = new SimpleTarget<GlideDrawable>() {

                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            new NewMineyCenterShowOpen(OperationInvestMoneyActivity.this).setMoney(moneyBean.getResult().getMoney()).setBg(resource)
                                    .setNeedPopupFade(false)
                                    .showPopupWindow();

                        }
                    };
                    Glide.with(OperationInvestMoneyActivity.this)
                            .load(moneyBean.getResult().getBackUrl())
                            .into(simpleTarget);

                    getVoucher();

                }else if(response.code() == 201){
                    Gson gson = new Gson();
                    VoucherMoneyErrorBean moneyBean = gson.fromJson(result, VoucherMoneyErrorBean.class);
                    ToastUtils.showShortToastForCenter(OperationInvestMoneyActivity.this , moneyBean.getResult().getMsg());

                }

            }
        });
    }

    /**
     * Fetches the account's card status on every resume and hands the parsed status to
     * MyApplication.setSinaStatus.
     */
    private void getSinaCardStatus() {
        TreeMap treeMap = new TreeMap();
        treeMap.put("userid", MyApplication.userId);

        RequestUtils.Get(UrlTestBean.TestUrl + "/home/sinaStatus.do", OperationInvestMoneyActivity.this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int tag, Response response) {
                Gson gson = new Gson();
                SinaCardStatus sinaCardStatus = gson.fromJson(result, SinaCardStatus.class);
                MyApplication.getInstance().setSinaStatus(sinaCardStatus.getStatus());

            }
        });
    }

    private void getDataForNet() {
        TreeMap map = new TreeMap();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/accountBalance/getBalanceInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int tag, Response response) {

                if (response.code() == 200) {
                    Gson gson = new Gson();
                    AccountMoneyInfoBean accountMoneyInfoBean = gson.fromJson(result, AccountMoneyInfoBean.class);
                }
            }
        });
    }


    private void getMoneyData() {
        TreeMap map = new TreeMap();
        map.put("tx", MyApplication.getTx());
        map.put("userid", MyApplication.getUserId_2());
        RequestUtils.Get(UrlTestBean.TestUrl + "/financial/getFinancialInfos.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int tag, Response response) {
                // On success this replaces financialMoney and redraws according to isEyeOpen, so a
                // resumed screen shows the fresh balance without revealing a hidden one.
                if (response.code() == 200) {
                    ManagerMoneyBean bean = gson.fromJson(result, ManagerMoneyBean.class);
                    String financialIncome = bean.getFinancialIncome();
                    String financialInvest = bean.getFinancialInvest();
                    financialMoney = bean.getFinancialMoney();
                    if (isEyeOpen) {
                        tv_invest_money.setText(financialMoney);
                    } else {
                        tv_invest_money.setText("****");
                    }

                }
            }
        });


    }




    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example back from recharge or withdraw, refreshes the
        // credit score, balance, card status and account info; on first launch this repeats the
        // balance request onCreate already made.
        creditScore = MyApplication.getCreditScore();
        getMoneyData();
        getSinaCardStatus();
        getDataForNet();
    }


    /**
     * Shared click target for the withdraw and recharge views, bound by the generated binder. Both
     * branches read the credit score live: below 2, e.g. 0 or 1, the real-name dialog opens
     * instead of navigating; 2 or more proceeds.
     */
    public void onView1Clicked(View view) {
        switch (view.getId()) {
            // The case ids must be the same R.id constants the binder uses, or the click
            // falls through.
            case R.id.mPutForward:
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    Intent intent = new Intent(this , ChangeOutToBalanceActivity.class) ;
                    // Passes the real balance even while the display is masked with ****.
                    intent.putExtra("money" , financialMoney) ;
                    startActivity(intent);
                    MobclickAgent.onEvent(this, "balance_withdraw");
                }

                break;
            case R.id.mRecharge:
                if (MyApplication.getCreditScore() < 2) {
                    ShowDialogForRealName.show(this);
                } else {
                    startActivity(new Intent(OperationInvestMoneyActivity.this, AccountbalancerechargeActivity.class));
                    MobclickAgent.onEvent(this, "balance_recharge");
                }
                break;
        }
    }

}
