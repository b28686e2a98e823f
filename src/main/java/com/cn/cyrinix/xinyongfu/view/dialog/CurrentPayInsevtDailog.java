/*
 * Bottom-anchored payment chooser with bank card, balance and investment rows, each reported to a
 * BellDetailListener. Building the view fires two independent queries: one fills sumMoney and the
 * balance label, the other fills ortuneMoney and the investment label. onClick checks money
 * against whichever field matches the tapped row, so each choice depends only on its own reply.
 * The constructor shows the dialog itself.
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
import com.cn.cyrinix.xinyongfu.bean.IdfBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.UserInvestmentMoneyInfoBean;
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

public class CurrentPayInsevtDailog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String userId;
    private double money;
    /**
     * Fields are assigned before initDialog, which reads money. The dialog cannot be cancelled by
     * the back key.
     */
    public CurrentPayInsevtDailog(Context context,double payMoney,BellDetailListener listener) {
        super(context, R.style.Dialog_Password);
        this.listener = listener;
        this.money=payMoney;
        mContext=context;
        initDialog(context);
        setCancelable(false);
        show();
    }

    private BellDetailListener listener;

    //设置dialog大小
    private void setDispaly() {
        // Anchors the window to the bottom at full width with content height, 20px padding on
        // sides and top, and the mystyle animation.
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle);// 动画
        dialogWindow.getDecorView().setPadding(20, 20, 20, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.setAttributes(lp);
    }

    private void initDialog(final Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_current_pay_insevt, null);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView.findViewById(R.id.rl_pay_bank_card).setOnClickListener(this);
        contentView.findViewById(R.id.rl_pay_remain).setOnClickListener(this);
        contentView.findViewById(R.id.iv_finish).setOnClickListener(this);
        ((RelativeLayout) contentView.findViewById(R.id.rl_pay_period)).setOnClickListener(this);
        TextView tv_remain_money = (TextView) contentView.findViewById(R.id.tv_remain_money);
        TextView tv_sufficient_money = (TextView) contentView.findViewById(R.id.tv_sufficient_money);
        TextView tv_money = (TextView) contentView.findViewById(R.id.tv_money);
        // Formats with CutDoubleNumber.cutDoubleNumber.
        tv_money.setText("¥"+ CutDoubleNumber.cutDoubleNumber(money)+"元");
        setDispaly();
        setContentView(contentView);
        // The cast requires an AppCompatActivity context.
        userId= UserId.getUserId((AppCompatActivity) context);
        UserBean userBean1=new UserBean();
        userBean1.setUserid(userId);
        QueryInfo.queryInfo(WActionBean.UserDataQueryInfo, userBean1, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                Gson gson=new Gson();
                IncomeMessageBean incomeMessageBean = gson.fromJson(response.get().toString(), IncomeMessageBean.class);
                // processId "0" marks success; any other reply is parsed as an ErrorBean.
                if ("0".equals(incomeMessageBean.getProcessId())){
                    double totaldayearninterest = incomeMessageBean.getUser().getTotaldayearninterest();
                    double totaldayearnmoney = incomeMessageBean.getUser().getTotaldayearnmoney();
                    // Each value goes to text, through DateUtils.UpdateDate2 and back to double
                    // before the two are added.
                    double a= Double.valueOf(DateUtils.UpdateDate2(totaldayearninterest+""));
                    double b= Double.valueOf(DateUtils.UpdateDate2(totaldayearnmoney+""));
                    sumMoney=a+b;
                    tv_remain_money.setText("¥"+(DateUtils.UpdateDate2(sumMoney+""))+"元");
                }else {
                    ErrorBean errorBean=gson.fromJson(response.get().toString(), ErrorBean.class);
                    //然后通过实体类来处理
                    Toast.makeText(context, errorBean.getErrorMsg().substring(2,errorBean.getErrorMsg().length()),Toast.LENGTH_SHORT).show();
                }
            }
            // A failed request changes nothing, so sumMoney stays 0 and any positive money is
            // refused by the balance row.
            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });

        // Started right after the first query without waiting for its reply; each callback writes
        // only its own field and label.
        setMoneyFromTotalbalance(context,tv_sufficient_money);


    }

    /**
     * Public, so a caller may run it again to refresh ortuneMoney and the investment label with
     * the same user id.
     */
    public void setMoneyFromTotalbalance(final Context context, final TextView tv_sufficient_money) {
        final IdfBean bean=new IdfBean();
        bean.setUserid(UserId.getUserId((AppCompatActivity) context));
        QueryInfo.queryInfo(WActionBean.UserInvestmentMoneyInfo, bean, new OnResponseListener() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response response) {
                // Any exception while parsing or formatting the reply ends in the network toast
                // instead of crashing the callback.
                try {
                    UserInvestmentMoneyInfoBean investmentMoneyInfoBean = new Gson().fromJson(response.get().toString(), UserInvestmentMoneyInfoBean.class);
                    // A processId other than "0" leaves ortuneMoney and the label unchanged, with
                    // no message.
                    if ("0".equals(investmentMoneyInfoBean.getProcessId())){
                        // The total balance goes through the same text, UpdateDate2 and parse
                        // round trip as the balance fields.
                        ortuneMoney = Double.valueOf((DateUtils.UpdateDate2(investmentMoneyInfoBean.getTotalbalance() + "")));
                        tv_sufficient_money.setText(" ¥"+(DateUtils.UpdateDate2(investmentMoneyInfoBean.getTotalbalance()+""))+"元");
                    }
                }catch (Exception e){
                    Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_pay_bank_card:
                listener.bankPay();
                dismiss();
                break;
            case R.id.rl_pay_remain:
                // With money 30 and sumMoney 0 because no reply has arrived, 30 > 0 shows the
                // insufficient-funds toast.
                if (money > sumMoney) {
                    Toast.makeText(mContext, "余额不足,请充值", Toast.LENGTH_SHORT).show();
                } else {
                    listener.remainPay();
                    dismiss();
                }
                break;
            case R.id.rl_pay_period:
                // Compared against ortuneMoney, not sumMoney: with money 100 and ortuneMoney 80
                // the toast shows and mattersPay is not called.
                if (money > ortuneMoney) {
                    Toast.makeText(mContext, "余额不足,请充值", Toast.LENGTH_SHORT).show();
                } else {
                    listener.mattersPay();
                    dismiss();
                }
                break;
            case R.id.iv_finish:
                dismiss();
                break;
        }
    }

    private double sumMoney;
    /**
     * Stays 0.0 until setMoneyFromTotalbalance gets a "0" reply.
     */
    private double ortuneMoney;
    //回调接口
    public interface BellDetailListener {
        //银行卡支付
        void bankPay();
        //余额支付
        void remainPay();
        //购买理财
        void mattersPay();

    }
}
