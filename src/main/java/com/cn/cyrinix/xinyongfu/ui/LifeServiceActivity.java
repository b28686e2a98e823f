/*
 * Shows the life-service grid and maps each tapped cell to its payment screen by position through
 * the screens array, whose order has to match the order of MyGridAdapter's cells.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cn.cyrinix.xinyongfu.MyGridAdapter;
import com.cn.cyrinix.xinyongfu.MyGridView;
import com.cn.cyrinix.xinyongfu.R;

/**
 * 生活助理: the grid of bill payments (MyGridAdapter); a cell opens its payment screen.
 */
public class LifeServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Screen of each MyGridAdapter cell, by position; 政务服务 and 物业费 have none.
     */
    private final Class<?>[] screens = {WaterActivity.class, ElectricityActivity.class, GasActivity.class,
            PhoneRechargingActivity.class, BroadbandActivity.class, null, null, TvActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_life_service);
        MyGridView gview = findViewById(R.id.gview);
        gview.setAdapter(new MyGridAdapter(this));
        // The activity itself handles cell taps, in onItemClick.
        gview.setOnItemClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position of 8 or more, or one of the null slots at positions 5 and 6, is ignored
        // without any message; for example, tapping position 5 opens nothing.
        if (position < screens.length && screens[position] != null) {
            startActivity(new Intent(this, screens[position]));
        }
    }
}
