/*
 * Shows the user's credit limit: available, used and monthly repayment amounts, plus an apply
 * button whose route depends on the credit score. onCreate binds the views and reads the cached
 * score. init then sets the button and label from cached app state, before StartWork fetches fresh
 * home data from the server. The response updates the amounts, the score (in the app object and
 * shared preferences) and the overdue flag. Because onResume also runs after onCreate, the request
 * is sent at creation and again each time the screen returns to the foreground.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.HomeDataBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.SPUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * 白条额度界面
 */
public class CreditLimitActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout ivBack;
    RelativeLayout linearLayout;
    TextView tvAbleMoney;
    TextView usedMoney;
    TextView monthReturnMoney;
    RelativeLayout monthReturn;
    Button applyMoney;
    TextView tv_Month_Return;

    private int creditScore;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditlimit);
        ButterKnife.bind(this);
        creditScore = MyApplication.getCreditScore();
        gson = new Gson();
        init();
        StartWork();
        initListener();
    }

    /**
     * 进行初始化操作
     * 判断逾期还是本月应还
     */
    private void init() {
        // Scores of 4 or more hide the apply button entirely. Lower scores keep it visible, and
        // onClick picks the next step by score.
        if (MyApplication.getCreditScore() >=4) {
            applyMoney.setVisibility(View.GONE);
        }else {
            applyMoney.setText("申请额度");
        }
        // Uses the overdue flag saved by an earlier response, so the label is right before this
        // screen's own request finishes.
        if (MyApplication.getoverdue()){
            tv_Month_Return.setText("逾期");
            tv_Month_Return.setTextColor(Color.RED);
        }else {
            tv_Month_Return.setText("本月应还");
        }
    }

    private void StartWork() {
        // TreeMap keeps the query parameters sorted by key, so "tx" is sent before "userid".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("userid", MyApplication.getUserId_2());
        map.put("tx", MyApplication.getTx());
//        请求网络
        RequestUtils.Get(UrlTestBean.TestUrl + "/home/homeInfos.do", CreditLimitActivity.this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                try {
                    // Only HTTP 200 updates the screen; other codes leave the values that init
                    // set. Any exception, such as malformed JSON, is reported to Umeng and
                    // swallowed.
                    if (response.code() == 200) {
                        HomeDataBean homeDataBean = gson.fromJson(result, HomeDataBean.class);
                        monthReturnMoney.setText(homeDataBean.getReturnMonth());
                        tvAbleMoney.setText(homeDataBean.getValidMoney());
                        usedMoney.setText(homeDataBean.getCreditUsed());
                        // The score is stored in three places so the next init, and later launches
                        // via the "CreditScore" preference, see it. Button visibility is not
                        // recomputed here.
                        creditScore = homeDataBean.getCreditScore();
                        MyApplication.setCreditScore(creditScore);
                        SPUtils.put(CreditLimitActivity.this,"CreditScore",creditScore);
                        // Status 2 marks the account overdue and shows a red "逾期"; any other
                        // status shows "本月应还" and clears the flag.
                        if (homeDataBean.getStatus() == 2) {
                            MyApplication.setoverdue(true);
                            tv_Month_Return.setText("逾期");
                            tv_Month_Return.setTextColor(Color.RED);
                        } else {
                            tv_Month_Return.setText("本月应还");
                            MyApplication.setoverdue(false);
                        }
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(MyApplication.getContext(), e);
                }

            }
        });

    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        monthReturn.setOnClickListener(this);
        applyMoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();//退出当前activity
                break;
            case R.id.month_return://月度账单
                startActivity(new Intent(CreditLimitActivity.this, MonthReturnActivity.class));
                MobclickAgent.onEvent(this,"white_should");
                break;
            case R.id.apply_money://申请额度
                // Example routes: score 1 goes to VerificationBankActivity, score 2 to
                // PortraitActivity, score 3 to PerFectActivity. Score 4 or more starts nothing.
                if (MyApplication.getCreditScore() < 2) {
                    startActivity(new Intent(CreditLimitActivity.this, VerificationBankActivity.class));
                } else if (MyApplication.getCreditScore() == 2) {
                    startActivity(new Intent(CreditLimitActivity.this, PortraitActivity.class));
                } else if (MyApplication.getCreditScore() == 3) {
                    startActivity(new Intent(CreditLimitActivity.this, PerFectActivity.class));
                }
                break;
        }
    }

    /**
     * Refetches on every resume, so amounts changed on screens opened from here show up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        StartWork();
    }
}
