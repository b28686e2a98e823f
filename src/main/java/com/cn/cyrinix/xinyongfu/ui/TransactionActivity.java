/*
 * Displays one transaction record passed in through intent extras: the type as title, the amount,
 * payment way, detail text and time, plus an icon chosen by the type. The back control, bound
 * through ButterKnife, closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;

public class TransactionActivity extends BaseActivity implements View.OnClickListener {
    RelativeLayout ivBack;
    ImageView ivFlag;
    TextView tvMoneyTitle;
    TextView tvMoney;
    TextView tvStyle;
    LinearLayout llPayStyle;
    TextView tvDetail;
    TextView tvBank;
    LinearLayout llBank;
    TextView tvTime;
    private String tradeType;
    private String money;
    private String createtime;
    private String pay_way;
    private String consumedetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        // Binding has to follow setContentView and come before any use of the view fields.
        ButterKnife.bind(this);
        ivBack.setOnClickListener(this);
        if(getIntent()!=null) {
            tradeType = getIntent().getStringExtra("tradeType");
            money = getIntent().getStringExtra("money");
            createtime = getIntent().getStringExtra("createtime");
            // The extras use the keys "Payway" and "Consumedetail" with capital first letters, so
            // callers must send exactly those keys.
            pay_way = getIntent().getStringExtra("Payway");
            consumedetail = getIntent().getStringExtra("Consumedetail");
            tvMoneyTitle.setText(tradeType);
            // For a money extra of "12.5" the amount reads "¥  12.5元"; a missing extra shows the
            // text null.
            tvMoney.setText("¥  "+money+"元");
            tvStyle.setText(pay_way);
            tvDetail.setText(consumedetail);
            tvTime.setText(createtime);
            // tradeType must be present, since equals is called on it; a type matching none of
            // these strings leaves the layout's default icon, and several types share one icon.
            if(tradeType.equals("充值")) {
                ivFlag.setImageResource(R.drawable.ic_transaction_recharge);
            } else if(tradeType.equals("提现")) {
                ivFlag.setImageResource(R.drawable.ic_deposit);
            } else if(tradeType.equals("消费")) {
                ivFlag.setImageResource(R.drawable.ic_consume);
            } else if(tradeType.equals("收益")) {
                ivFlag.setImageResource(R.drawable.ic_buy_financial);
            }else if(tradeType.equals("回款")){
                ivFlag.setImageResource(R.drawable.ic_buy_financial);
            }else if(tradeType.equals("转账")){
                ivFlag.setImageResource(R.drawable.zhuanzhang);
            }else if(tradeType.equals("还款")){
                ivFlag.setImageResource(R.drawable.ic_transaction);
            }else if(tradeType.equals("投资")){
                ivFlag.setImageResource(R.drawable.ic_buy_financial);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
