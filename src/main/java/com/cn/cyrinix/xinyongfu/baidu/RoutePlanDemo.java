package com.cn.cyrinix.xinyongfu.baidu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.ui.BaseActivity;

/**
 * Route to a shop: shows the start (the user's position) and the end (the shop) it is handed.
 * Turn-by-turn navigation is the Baidu Navi SDK's service, which this build does not have.
 */
public class RoutePlanDemo extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_plan);
        Intent intent = getIntent();
        // The city is null until the caller's reverse geocoding has answered.
        String city = intent.getStringExtra("curr_city");
        ((TextView) findViewById(R.id.tv_start)).setText("起点：我的位置（" + intent.getDoubleExtra("userlat", 0)
                + "，" + intent.getDoubleExtra("userlng", 0) + "）");
        ((TextView) findViewById(R.id.tv_end)).setText("终点：" + intent.getStringExtra("shop_name") + "\n"
                + (city == null ? "" : city) + intent.getStringExtra("shop_address")
                + "（" + intent.getDoubleExtra("shoplat", 0) + "，" + intent.getDoubleExtra("shoplng", 0) + "）");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
