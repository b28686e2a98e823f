/*
 * Repayment screen with a bank-card row, a verification-code row and a next button. Tapping the
 * code row shows a success toast and starts a 60-second countdown that shows the seconds left and
 * keeps the row unclickable until it ends. The next button opens ReturnMoneyActivity. onDestroy
 * cancels the timer so its callbacks stop once the screen is gone.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;

/*
 * 还款中心
 * */
public class RepaymentActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout repayment_rl_bnak,//选择银行卡
            repayment_rl_yanzhengma;//获取验证码
    private EditText repayment_et_yanzhengma;

    private Button repayment_btn;//下一步

    private TextView repayment_tv_yanzhengma;
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        BaseActivity.getInstance().addActivity(this);
        // 60000 ms in total with one tick every 1000 ms, so the label counts down in whole
        // seconds.
        time = new TimeCount(60000, 1000);
        repayment_rl_bnak = (RelativeLayout) findViewById(R.id.repayment_rl_bnak);
        repayment_rl_yanzhengma = (RelativeLayout) findViewById(R.id.repayment_rl_yanzhengma);
        repayment_et_yanzhengma = (EditText) findViewById(R.id.repayment_et_yanzhengma);
        repayment_btn = (Button) findViewById(R.id.repayment_btn);
        repayment_tv_yanzhengma = (TextView) findViewById(R.id.repayment_tv_yanzhengma);
        repayment_rl_bnak.setOnClickListener(this);
        repayment_rl_yanzhengma.setOnClickListener(this);
        repayment_btn.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no tick or finish callback touches this screen's
        // views afterwards.
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.repayment_btn://下一步

                Intent intent = new Intent(RepaymentActivity.this, ReturnMoneyActivity.class);
                startActivity(intent);

                break;
            case R.id.repayment_rl_yanzhengma://获取验证码
                Toast.makeText(RepaymentActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                // Starting the timer is what locks the row: onTick disables it and onFinish
                // enables it again.
                time.start();

                break;
        }
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        // 计时完毕时触发
        @Override
        public void onFinish() {
            // Shows the retry text and makes the row clickable again so a new code can be
            // requested.
            repayment_tv_yanzhengma.setText("重新验证");
            repayment_rl_yanzhengma.setClickable(true);
        }

        // 计时过程显示
        @Override
        public void onTick(long millisUntilFinished) {
            // The code row stays unclickable on every tick and becomes clickable again only in
            // onFinish.
            repayment_rl_yanzhengma.setClickable(false);
            // Integer division truncates, so 59500 ms left shows as 59秒.
            repayment_tv_yanzhengma.setText(millisUntilFinished / 1000 + "秒");
        }
    }

}
