/*
 * Shows a form with a family selection row, address and bill fields, an agreement checkbox and
 * row, and a button. All of these are looked up in onCreate, and the five clickable ones are
 * routed to one onClick.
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

public class WaterActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_back;
    private RelativeLayout water_rl_family;
    private TextView water_tv_family;
    private EditText water_et_address;
    private EditText water_et_bill;
    private CheckBox water_checkBox;
    private RelativeLayout water_rl_agreement;
    private Button water_btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        BaseActivity.getInstance().addActivity(this);
        iv_back=findViewById(R.id.iv_back);
        water_rl_family=findViewById(R.id.water_rl_family);
        water_tv_family=findViewById(R.id.water_tv_family);
        water_et_address=findViewById(R.id.water_et_address);
        water_et_bill=findViewById(R.id.water_et_bill);
        water_checkBox=findViewById(R.id.water_checkBox);
        water_rl_agreement=findViewById(R.id.water_rl_agreement);
        water_btn=findViewById(R.id.water_btn);

        // All five views share this activity as their listener, so every tap lands in onClick and
        // is told apart by view id.
        iv_back.setOnClickListener(this);
        water_rl_family.setOnClickListener(this);
        water_checkBox.setOnClickListener(this);
        water_rl_agreement.setOnClickListener(this);
        water_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Only the back arrow has a case, which closes the screen. Taps on the other four
            // views match no case and change nothing.
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
