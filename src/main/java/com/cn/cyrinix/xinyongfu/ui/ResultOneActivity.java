/*
 * Result screen after a transfer that shows the amount and time from the money and time intent
 * extras. Exactly one of the back arrow and the complete button is shown: the back arrow when the
 * intent flags equal 12, the complete button otherwise. Complete opens DayGoldActivity and closes
 * this screen, while back only closes it.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

/*
 *  详情提交成功
 * */
public class ResultOneActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_day, result_tv_money, result_tv_start, result_tv_end;
    private ImageView iv_back, result_iv_start, result_iv_end;
    private TextView complete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_one);
        BaseActivity.getInstance().addActivity(this);
        complete = (TextView) findViewById(R.id.complete);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // Both start hidden so the flag check below reveals exactly one of them.
        iv_back.setVisibility(View.GONE);
        complete.setVisibility(View.GONE);
        // Compares the whole flags value with 12, so any other combination of flags selects the
        // complete button.
        if (12 == getIntent().getFlags()) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            complete.setVisibility(View.VISIBLE);
        }
        result_tv_money = (TextView) findViewById(R.id.result_tv_money);
        result_tv_start = (TextView) findViewById(R.id.result_tv_start);
        result_tv_end = (TextView) findViewById(R.id.result_tv_end);

        tv_day = (TextView) findViewById(R.id.tv_day);

        result_iv_start = (ImageView) findViewById(R.id.result_iv_start);
        result_iv_end = (ImageView) findViewById(R.id.result_iv_end);


        if (getIntent() != null) {
            // If the money extra is absent, getStringExtra returns null and string concatenation
            // writes it as the text null inside the label.
            result_tv_money.setText("成功转入" + getIntent().getStringExtra("money") + "元");
            tv_day.setText("今天 " + getIntent().getStringExtra("time"));
        }
        complete.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete:
                startActivity(new Intent(ResultOneActivity.this, DayGoldActivity.class));
                // finish follows startActivity so that backing out of DayGoldActivity does not
                // return to this result.
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
