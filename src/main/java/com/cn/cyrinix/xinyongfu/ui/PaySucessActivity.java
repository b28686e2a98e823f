/*
 * Confirms a finished payment by showing the bank name with the card's last four digits and the
 * paid amount, both taken from intent extras. Its button closes the payment flow: it finishes each
 * earlier screen still held through its static instance, posts the string refresh on the default
 * EventBus, and then finishes itself.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class PaySucessActivity extends BaseActivity {

    RelativeLayout ivBack;
    RelativeLayout linearLayout;
    TextView tvBankNumber;
    TextView tvPayMoney;
    Button btPromptlyPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_sucess);
        ButterKnife.bind(this);
        if(getIntent() != null){
            String bankName = getIntent().getStringExtra("bankName");
            String bankNumber = getIntent().getStringExtra("bankNumber");
            String money = getIntent().getStringExtra("money");
            // Only numbers longer than four characters are shown: bank name ABC with number
            // 1234567890 becomes ABC7890, while a four-digit number shows nothing.
            if(bankNumber.length() > 4){
                String substring = bankNumber.substring(bankNumber.length() - 4, bankNumber.length());
                if(!TextUtils.isEmpty(bankName) && !TextUtils.isEmpty(bankNumber)){
                    tvBankNumber.setText(bankName + substring);
                }
            }

            if(!TextUtils.isEmpty(money)){
                // ROUND_DOWN truncates to two decimals: 12.349 shows as 12.34元 and 5 as 5.00元.
                tvPayMoney.setText(new BigDecimal(money).setScale(2, BigDecimal.ROUND_DOWN) + "元");
            }
        }

        btPromptlyPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reference is checked for null before finishing, so screens not open in this
                // flow are skipped.
                if(UserInvestMoneyOutIntoActivity.instance != null){
                    UserInvestMoneyOutIntoActivity.instance.finish();
                }
                EventBus.getDefault().post("refresh");
                if(GreenHandBiao.instance != null){
                    GreenHandBiao.instance.finish();
                }
                if(Liji_Pay.instance != null){
                    Liji_Pay.instance.finish();
                }
                if(AbleBankActivity.instance != null){
                    AbleBankActivity.instance.finish();
                }
                if(OperationInvestMoneyActivity.instance !=null){
                    OperationInvestMoneyActivity.instance.finish();
                }
                finish();
            }
        });

    }
}
