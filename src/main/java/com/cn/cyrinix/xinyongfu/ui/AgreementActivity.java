/*
 * Shows the agreement layout, registers with the shared BaseActivity instance and makes itself the
 * click listener for the view-agreement row and the agree and cancel texts. Their clicks all reach
 * onClick, which dispatches on the view id.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class AgreementActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_look_agreement;
    private TextView tv_agree;
    private TextView tv_cancle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        BaseActivity.getInstance().addActivity(this);



        rl_look_agreement = findViewById(R.id.rl_look_agreement);
        tv_agree = findViewById(R.id.tv_agree);
        tv_cancle = findViewById(R.id.tv_cancle);

        rl_look_agreement.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
