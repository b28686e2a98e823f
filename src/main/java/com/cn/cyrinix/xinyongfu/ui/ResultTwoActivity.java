/*
 * Second result screen. It shows the creation time from the createtime extra and, like
 * ResultOneActivity, shows the back arrow when the intent flags equal 12 and the complete button
 * otherwise. Both buttons only close the screen. A non-empty flaga extra sets number to 1.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class ResultTwoActivity extends BaseActivity implements View.OnClickListener {

    private TextView result_tv_money, time, time1, result_tv_start;
    private ImageView iv_back, result_iv_start;
    private TextView complete;
    private int number = 0;
    private TextView tv_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_two);
        BaseActivity.getInstance().addActivity(this);
        complete = (TextView) findViewById(R.id.complete);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setVisibility(View.GONE);
        // Both are hidden first so the flag check below shows exactly one of them.
        complete.setVisibility(View.GONE);
        tv_time = (TextView) findViewById(R.id.tv_time);
        if (12 == getIntent().getFlags()) {
            iv_back.setVisibility(View.VISIBLE);
        } else {
            complete.setVisibility(View.VISIBLE);
        }
        result_tv_money = (TextView) findViewById(R.id.result_tv_money);
        time = (TextView) findViewById(R.id.time);
        result_tv_start = (TextView) findViewById(R.id.result_tv_start);

        result_iv_start = (ImageView) findViewById(R.id.result_iv_start);

        complete.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        if (getIntent() != null) {
            // Only an empty string skips setText; a missing extra is null, which is not equal to
            // "", so null is passed on to setText.
            if (!"".equals(getIntent().getStringExtra("createtime"))) {
                String s = getIntent().getStringExtra("createtime");
                time.setText(s);
            }
            // TextUtils.isEmpty treats null and "" alike, so number becomes 1 only when flaga is
            // present and non-empty.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("flaga"))) {
                number = 1;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both cases only call finish, unlike ResultOneActivity, where complete opens another
            // screen first.
            case R.id.complete:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
