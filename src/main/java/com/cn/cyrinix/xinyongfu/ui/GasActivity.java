/*
 * Binds the views of a payment form: a family selector, an address field, an account field, an
 * agreement checkbox and link, and a query button. Every one of these views and the back image is
 * wired to the same onClick. Only the back image has a case in the switch, so taps on the others
 * have no effect.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class GasActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private RelativeLayout gas_rl_family;
    private TextView gas_tv_family;
    /**
     * 燃气公司/缴费地址
     */
    private EditText gas_et_address;
    /**
     * 燃气账户
     */
    private EditText gas_et_bill;
    private CheckBox gas_checkBox;
    /**
     * 《用户代扣协议》
     */
    private RelativeLayout gas_rl_agreement;
    /**
     * 查询缴费信息
     */
    private Button gas_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas);
        // Adds this screen to the shared activity list kept by BaseActivity's instance.
        BaseActivity.getInstance().addActivity(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        gas_rl_family = (RelativeLayout) findViewById(R.id.gas_rl_family);
        gas_tv_family = (TextView) findViewById(R.id.gas_tv_family);
        gas_et_address = (EditText) findViewById(R.id.gas_et_address);
        gas_et_bill = (EditText) findViewById(R.id.gas_et_bill);
        gas_checkBox = (CheckBox) findViewById(R.id.gas_checkBox);
        gas_rl_agreement = (RelativeLayout) findViewById(R.id.gas_rl_agreement);
        gas_btn = (Button) findViewById(R.id.gas_btn);

        // All five views share one listener, and onClick tells them apart by view id.
        iv_back.setOnClickListener(this);
        gas_rl_family.setOnClickListener(this);
        gas_checkBox.setOnClickListener(this);
        gas_rl_agreement.setOnClickListener(this);
        gas_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Ids without a case fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
