/*
 * Lets the user pick a city and returns it to the calling screen. The "add" and "select" extras
 * fill the located-city and current-city labels. Tapping the located city or the fixed city entry
 * copies that name into home_tv_city, and startLocation sends the label's text back under key "cz"
 * with result code 5. The two other listened views finish without calling setResult, so the caller
 * receives RESULT_CANCELED.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.MyLocation;

public class CitySelectActivity extends BaseActivity implements View.OnClickListener{
    private TextView address_location;
    private String location,select;
    private RelativeLayout rl_choose_city;
    private TextView city_tv_cz,city_tv_other;
    private TextView home_iv_scan;
    private TextView home_tv_city;
    private MyLocation mLocation;   //定位类

    private FragmentManager manager;
    private FragmentTransaction transaction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        getInstance().addActivity(this);

        rl_choose_city = (RelativeLayout) findViewById(R.id.rl_choose_city);
        city_tv_cz = (TextView) findViewById(R.id.city_tv_cz);
        home_iv_scan = (TextView) findViewById(R.id.home_iv_scan);
        address_location = (TextView) findViewById(R.id.address_location);
        home_tv_city = (TextView) findViewById(R.id.home_tv_city);
        city_tv_other = (TextView) findViewById(R.id.city_tv_other);

        location = getIntent().getStringExtra("add");
        select = getIntent().getStringExtra("select");
        address_location.setText(location);
        home_tv_city.setText(select);

        city_tv_other.setOnClickListener(this);
        home_iv_scan.setOnClickListener(this);
        city_tv_cz.setOnClickListener(this);
        address_location.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.address_location:
                // The name is copied into the label first because startLocation reads the result
                // from home_tv_city, not from a field.
                home_tv_city.setText(location);
                startLocation();
                break;
            case R.id.city_tv_other:
                finish();
                break;
            case R.id.city_tv_cz:
                home_tv_city.setText("长治");
                startLocation();
                break;
            case R.id.home_iv_scan:
                finish();
                break;
        }
    }


    /***
     * 将选中的城市返回给上一页面
     */
    public void startLocation() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("cz",home_tv_city.getText().toString());
        intent.putExtras(bundle);
        // The caller has to check for code 5; this screen never sends RESULT_OK.
        setResult(5,intent);
        finish();

    }
}
