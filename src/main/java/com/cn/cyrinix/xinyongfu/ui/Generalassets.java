/*
 * Shows the user's asset summary: total assets, the savings balance with its accumulated and
 * yesterday's income, and the investment amount with yesterday's income. The total can be masked
 * behind an eye icon. onCreate binds the views, places the back bar below the status bar and wires
 * the clicks. Each onResume re-reads the credit score and fetches the totals; the callback fills
 * the text views and sets the mask from the server's eyeState. Tapping the eye flips isShow and
 * eyeState together and sends the new eyeState back with a PUT.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.TotalMoneyInfosBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.TreeMap;

import okhttp3.Response;

public class Generalassets extends BaseActivity implements View.OnClickListener {


    /**
     * These fields are package-private, not private, because Generalassets$$ViewBinder assigns
     * them directly from the same package.
     */
    RelativeLayout ivBack;
    LinearLayout JIUHYG;

    TextView tvTotalAssets;//总资产
    TextView tvCreditavailable;//储蓄余额
    TextView tvAccumulatedincome;//储蓄累计收益
    TextView tvBalanceShouyi;//储蓄昨日收益

    TextView tvTerminal;//理财投资
    TextView tvTerminalShouyi;//昨日收益

    ImageView terminalManagerMoney;//理财

    ImageView remainingManagerMoney;//储蓄

    ImageView iv_generala;//眼睛

    RelativeLayout re_eye;//眼睛部分
     /**
      * Holds the last parsed response. It stays null until the first successful fetch, and the eye
      * handler checks it before reacting.
      */
     private TotalMoneyInfosBean totalMoneyInfosBean;
    private int creditScore;
    /**
     * True while the total is masked with asterisks, false while the real figure is shown. The
     * fetch callback overwrites it from eyeState.
     */
    private boolean isShow=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.generalassets);
        BaseActivity.getInstance().addActivity(this);
        // Must run after setContentView, since binding looks the views up in the inflated layout.
        // It must also run before anything below that touches ivBack or the other fields.
        ButterKnife.bind(this);
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar()
                .statusBarDarkFont(true).init();

        // Looks up the platform's status bar height resource by name, so its pixel size can be
        // read on this device.
        int identifier = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int sawtoothHeight = getResources().getDimensionPixelSize(identifier);

        // For example, a 72 px status bar gives the back bar a height of 102 px and a top margin
        // of 72 px. The 30 is added in raw pixels, not dp.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        //返回栏高度 = 状态栏高度 + 30，并下移到状态栏以下
        lp.height = sawtoothHeight + 30;
        lp.setMargins(0, sawtoothHeight, 0, 0);
        ivBack.setLayoutParams(lp);

        initlistener();
    }

    /**
     * Sends userid and tx as parameters; the TreeMap keeps them ordered by key.
     */
    private void getTotalMoneyInfos() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("tx", MyApplication.getTx());
        RequestUtils.Get(UrlTestBean.TestUrl + "/mine/getTotalMoneyInfos.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
                // Only a 200 response updates the screen; any other code leaves the previously
                // shown values in place.
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    totalMoneyInfosBean = gson.fromJson(result, TotalMoneyInfosBean.class);
                     tvTotalAssets.setText(totalMoneyInfosBean.getTotalMoney());
                     tvCreditavailable.setText(totalMoneyInfosBean.getBalance());
                     tvAccumulatedincome.setText(totalMoneyInfosBean.getFinancialMoney());
                     tvBalanceShouyi.setText(totalMoneyInfosBean.getBalanceIncome());

                     tvTerminal.setText(totalMoneyInfosBean.getFinancialInvest());
                     tvTerminalShouyi.setText(totalMoneyInfosBean.getFinancialIncome());

                     // An eyeState of "0" leaves the real total visible. Any other value switches
                     // the icon to the closed eye and replaces the total with asterisks. The other
                     // five figures are never masked.
                     eyeState = totalMoneyInfosBean.getEyeState();
                    if (eyeState.equals("0")) {//未点击眼睛
                        isShow = false;
                    } else {//已点击眼睛
                        iv_generala.setImageResource(R.drawable.generala_close);
                         isShow = true;
                        tvTotalAssets.setText("********");
                    }
                }
            }
        });
    }

    private String eyeState;//0-未点击眼睛，1-已点击眼睛
    private void initlistener() {
        ivBack.setOnClickListener(this);
        terminalManagerMoney.setOnClickListener(this);
        remainingManagerMoney.setOnClickListener(this);
        iv_generala.setOnClickListener(this);
        // Posting to re_eye defers this block until after layout, so getHitRect below returns the
        // icon's real bounds. The listener set here replaces the one registered above for
        // iv_generala.
        re_eye.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                iv_generala.setEnabled(true);
                iv_generala.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //数据尚未加载完成
                        if (totalMoneyInfosBean == null || eyeState == null) {
                            return;
                        }
                        // Tapping while masked (isShow true) shows the total, and tapping while
                        // shown masks it. Both branches flip eyeState between "0" and "1" before
                        // sending it; any other value is sent back unchanged.
                        if (isShow) {
                            iv_generala.setImageResource(R.drawable.generala_show);
                            isShow = false;
                            tvTotalAssets.setText(totalMoneyInfosBean.getTotalMoney());
                            if (eyeState.equals("0")) {
                                eyeState = "1";
                            } else if (eyeState.equals("1")) {
                                eyeState = "0";
                            }
                            updateEyeState();
                        } else {
                            if (eyeState.equals("0")) {
                                eyeState = "1";
                            } else if (eyeState.equals("1")) {
                                eyeState = "0";
                            }
                            iv_generala.setImageResource(R.drawable.generala_close);
                            isShow = true;
                            tvTotalAssets.setText("********");
                            updateEyeState();
                        }
                    }
                });
                //扩大眼睛图标的点击区域
                iv_generala.getHitRect(rect);
                // Widens the tappable area by 200 px to the right and downward only. For example,
                // a hit rect of (10,10,60,60) becomes (10,10,260,260) in parent coordinates.
                rect.right += 200;
                rect.bottom += 200;
                TouchDelegate td = new TouchDelegate(rect, iv_generala);
                // The TouchDelegate must sit on the parent, which forwards touches inside rect to
                // iv_generala. The check skips this step when the parent is not a View.
                if (View.class.isInstance(iv_generala.getParent())) {
                    ((View) iv_generala.getParent()).setTouchDelegate(td);
                }
            }
        });
    }

    /**
     * Sends the current eyeState with the user id. The empty callback ignores the result, so a
     * failed update is not reported and the screen keeps its local state.
     */
    private void updateEyeState() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("userid", MyApplication.getUserId_2());
        treeMap.put("eyeState", eyeState);
        RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/mine/updateEyeState.do", this, treeMap, new RequestResultListener() {
            @Override
            public void onSuccess(String result, int id, Response response) {
            }
        });
    }

    @Override
    public void onClick(View v) {
            // Handles the back bar and the two icons. Taps on iv_generala go to its own listener,
            // set in initlistener.
            switch (v.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.terminal_manager_money:// 理财
                    //判断信用等级
                    if (creditScore >= 2) {
                        startActivity(new Intent(Generalassets.this, MoneyActivity.class));
                    } else {
                        ShowDialogForRealName.show(Generalassets.this);
                    }
                    break;

                case R.id.remaining_manager_money:// 余额
                    startActivity(new Intent(Generalassets.this, AccountMoneyActivity.class));
                    break;
            }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reading the score here, not in onCreate, picks up a score changed on another screen
        // before the user returns.
        creditScore = MyApplication.getCreditScore();

        // Fetching on every resume refreshes the totals after returning from MoneyActivity or
        // AccountMoneyActivity.
        getTotalMoneyInfos();
    }


}
