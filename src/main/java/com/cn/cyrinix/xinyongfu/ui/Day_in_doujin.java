/*
 * Shows the day_in_content layout and opens one of two screens depending on which view is tapped.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.cn.cyrinix.xinyongfu.R;

public class Day_in_doujin extends BaseActivity implements View.OnClickListener{
    private Button liji_pay;
    private RelativeLayout xinshou_already;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.day_in_content);
        BaseActivity.getInstance().addActivity(this);
        xinshou_already=(RelativeLayout)findViewById(R.id.xinshou_already);
        liji_pay=(Button)findViewById(R.id.liji_pay);
        xinshou_already.setOnClickListener(this);
        liji_pay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The xinshou_already row opens Day_Nvestrecord, and the liji_pay button opens
        // Liji_Day_Pay. This activity is not finished, so back returns to it.
        switch (v.getId()){
            case R.id.xinshou_already:
                startActivity(new Intent(Day_in_doujin.this,Day_Nvestrecord.class));
                break;
            case R.id.liji_pay://立即支付
                startActivity(new Intent(Day_in_doujin.this, Liji_Day_Pay.class));
                break;
        }
    }
}
