/*
 * Shows the commodity exchange layout, registers the activity through getInstance().addActivity,
 * and sets this activity as the click listener of the tv_duihuan text view.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class CommodityExchangeActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_duihuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commodity_exchange);
        getInstance().addActivity(this);

        tv_duihuan = (TextView) findViewById(R.id.tv_duihuan);
        tv_duihuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
    }
}
