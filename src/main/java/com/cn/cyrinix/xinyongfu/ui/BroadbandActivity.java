/*
 * Builds the broadband sign-up screen. onCreate looks up the header, the family selector, the
 * address and number fields, the agreement checkbox and row, and the submit button. It registers
 * this activity as click listener on five of those views. onClick acts only on the back button,
 * which finishes the activity; clicks from the other four views reach the switch and match no
 * case.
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

/**
 * 宽带开户
 */
public class BroadbandActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;

    private RelativeLayout broadband_rl_family;
    private TextView broadband_tv_family;

    private EditText broadband_et_address;
    private EditText broadband_et_number;

    private CheckBox broadband_checkBox;

    private RelativeLayout broadband_rl_agreement;

    private Button broadband_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadband);
        // Registers the screen with the shared BaseActivity instance, as every other screen here
        // does on creation.
        BaseActivity.getInstance().addActivity(this);

        iv_back = (ImageView) findViewById(R.id.iv_back);

        broadband_rl_family = (RelativeLayout)findViewById(R.id.broadband_rl_family);
        broadband_tv_family = (TextView)findViewById(R.id.tv_tv_family);

        broadband_et_address = (EditText)findViewById(R.id.broadband_et_address);
        broadband_et_number = (EditText)findViewById(R.id.broadband_et_number);

        broadband_checkBox = (CheckBox) findViewById(R.id.broadband_checkBox);

        broadband_rl_agreement = (RelativeLayout) findViewById(R.id.broadband_rl_agreement);

        broadband_btn = (Button) findViewById(R.id.broadband_btn);

        iv_back.setOnClickListener(this);

        broadband_rl_family.setOnClickListener(this);
        broadband_checkBox.setOnClickListener(this);

        broadband_rl_agreement.setOnClickListener(this);

        broadband_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
