/*
 * Bottom-anchored payment chooser that shows the amount due and offers bank card, balance and,
 * when isFinish is true, period payment. Each choice is handed to a BellDetailListener. While
 * building its view it starts an asynchronous balance query whose result fills sumMoney,
 * balanceQueryFailed and the balance label, and onClick reads those fields to decide whether
 * balance payment may go ahead. The constructor shows the dialog itself, so callers only construct
 * it.
 */
package com.cn.cyrinix.xinyongfu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ErrorBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.IncomeMessageBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.UserBean;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.DateUtils;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

public class ChoosePayStyleDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * money and listener are assigned before initDialog because initDialog formats money into the
     * label. setCancelable(false) stops the back key from closing the dialog, so only the close
     * icon or a successful choice dismisses it.
     */
    public ChoosePayStyleDialog(Context context, boolean isFinish,double payMoney,BellDetailListener listener) {
        super(context, R.style.Dialog_Password);
        this.listener = listener;
        this.money=payMoney;
        mContext=context;
        initDialog(context,isFinish);
        setCancelable(false);
        show();
    }

    private BellDetailListener listener;

    //设置dialog大小
    private void setDispaly() {
        // Pins the window to the bottom edge at full width with content height, adds 20px side and
        // top padding, and applies the mystyle animation. It must run once the window exists,
        // which initDialog ensures.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle);// 动画
        dialogWindow.getDecorView().setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    private void initDialog(final Context context,boolean isFinish) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_pay_style, null);
        // requestWindowFeature must come before setContentView, or Android throws an exception;
        // initDialog keeps that order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView.findViewById(R.id.rl_pay_bank_card).setOnClickListener(this);
        contentView.findViewById(R.id.rl_pay_remain).setOnClickListener(this);
        contentView.findViewById(R.id.iv_finish).setOnClickListener(this);
        RelativeLayout rl_pay_period = (RelativeLayout) contentView.findViewById(R.id.rl_pay_period);
        rl_pay_period.setOnClickListener(this);
        // With isFinish false the period row is GONE, so its click case can never fire.
        if (!isFinish){
            rl_pay_period.setVisibility(View.GONE);
        }
        TextView tv_remain_money = (TextView) contentView.findViewById(R.id.tv_remain_money);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        tv_money.setText("¥"+ CutDoubleNumber.cutDoubleNumber2(money)+"元");
        setDispaly();
        setContentView(contentView);
        // The cast needs the context to be an AppCompatActivity; any other Context throws
        // ClassCastException.
        userId= UserId.getUserId((AppCompatActivity) context);
        UserBean userBean1=new UserBean();
        userBean1.setUserid(userId);
        // Asynchronous balance query. sumMoney stays 0 until it succeeds, and a failure or error
        // reply leaves it at 0. Until then a balance tap with money above 0 reports insufficient
        // funds, or the query failure once the request has failed.
        QueryInfo.queryInfo(WActionBean.UserDataQueryInfo, userBean1, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                Gson gson=new Gson();
                IncomeMessageBean incomeMessageBean = gson.fromJson(response.get().toString(), IncomeMessageBean.class);
                // Only a processId of "0" counts as success; any other value is parsed again as an
                // ErrorBean.
                if ("0".equals(incomeMessageBean.getProcessId())){
                    double totaldayearninterest = incomeMessageBean.getUser().getTotaldayearninterest();
                    double totaldayearnmoney = incomeMessageBean.getUser().getTotaldayearnmoney();
                   // Each double is turned into text, passed through DateUtils.UpdateDate2 and
                   // parsed back, and sumMoney is the sum of the two parsed values.
                   double a= Double.valueOf(DateUtils.UpdateDate2(totaldayearninterest+""));
                   double b= Double.valueOf(DateUtils.UpdateDate2(totaldayearnmoney+""));
                   sumMoney=a+b;
                    tv_remain_money.setText("¥"+(DateUtils.UpdateDate2(sumMoney+""))+"元");
                }else {
                    // The toast shows the error message with its first two characters removed, so
                    // a message shorter than two characters would throw here.
                    ErrorBean errorBean=gson.fromJson(response.get().toString(), ErrorBean.class);
                    //然后通过实体类来处理
                    Toast.makeText(context, errorBean.getErrorMsg().substring(2,errorBean.getErrorMsg().length()),Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Set so onClick can tell a failed query apart from a real zero balance.
                balanceQueryFailed = true;
                Toast.makeText(context, "余额查询失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {

            }
        });


    }

    private String userId;
    private double money;
    /**
     * Stays 0.0 until a successful reply arrives.
     */
    private double sumMoney;
    private boolean balanceQueryFailed;

    /**
     * Bank payment dismisses after its callback, but period payment leaves the dialog open for the
     * listener to handle.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_bank_card:
                listener.bankPay();
                dismiss();
                break;
            case R.id.rl_pay_period:
                listener.periodPay();
                break;
            case R.id.rl_pay_remain:
              // The failure flag is checked first, so after a failed query the balance row never
              // calls remainPay, even when money is 0.
              if (balanceQueryFailed){
                  Toast.makeText(mContext, "余额查询失败,请稍后重试", Toast.LENGTH_SHORT).show();
              }else if (money>sumMoney){
                  Toast.makeText(mContext, "余额不足,请充值", Toast.LENGTH_SHORT).show();
              }else {
                  listener.remainPay();
                  dismiss();
              }
                break;
            case R.id.iv_finish:
                dismiss();
                break;
        }
    }

    //回调接口
    public interface BellDetailListener {
        //分期支付
        void periodPay();
        //银行卡支付
        void bankPay();
        //余额支付
        void remainPay();
    }
}
