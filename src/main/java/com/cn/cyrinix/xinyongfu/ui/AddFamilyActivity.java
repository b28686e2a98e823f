/*
 * Screen for adding a home-service address, where initView binds the back icon, address and city
 * rows, detail-address text and confirm area to onClick. Back finishes the screen, the address row
 * opens FamilyChooseActivity, and confirm opens LifeServiceActivity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class AddFamilyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private RelativeLayout add_rl_family;
    private RelativeLayout add_rl_city;
    private TextView add_tv_detailAddress;
    private LinearLayout add_ll_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family);
        // Registers this screen with BaseActivity's shared instance before the views are bound.
        BaseActivity.getInstance().addActivity(AddFamilyActivity.this);
        initView();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        add_rl_family= (RelativeLayout) findViewById(R.id.add_rl_family);
        add_rl_city = (RelativeLayout) findViewById(R.id.add_rl_city);
        add_tv_detailAddress = (TextView) findViewById(R.id.add_tv_detailAddress);
        add_ll_confirm = (LinearLayout) findViewById(R.id.add_ll_confirm);

        iv_back.setOnClickListener(this);
        add_rl_family.setOnClickListener(this);
        add_rl_city.setOnClickListener(this);
        add_tv_detailAddress.setOnClickListener(this);
        add_ll_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            //选择服务到家地址
            case R.id.add_rl_family:
                startActivity(new Intent(this,FamilyChooseActivity.class));
                break;
            //添加家庭服务到生活助理
            case R.id.add_ll_confirm:
                // Started without finish, so returning from LifeServiceActivity comes back to this
                // screen.
                startActivity(new Intent(this,LifeServiceActivity.class));

                break;
        }

    }
}
