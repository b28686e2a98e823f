/*
 * Shows a form screen with a back button, a family row, address and bill inputs, an agreement
 * checkbox and row, and a confirm button. onCreate inflates the layout, registers the activity
 * with the shared BaseActivity instance, looks up each view by id and routes five of them to one
 * onClick. Of those five, onClick acts only on the back button, which finishes the activity.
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

public class TvActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back; // 返回
    private RelativeLayout tv_rl_family;
    private TextView tv_tv_family;
    private EditText tv_et_address; // 地址输入
    private EditText tv_et_bill;
    private CheckBox tv_checkBox; // 已阅读并同意
    private RelativeLayout tv_rl_agreement; // 点击查看协议
    private Button tv_btn; // 确定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tv);
        // The lookups below read views from the layout set just above, so setContentView has to
        // stay before them.
        BaseActivity.getInstance().addActivity(this);

        // 得到控件
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_rl_family = (RelativeLayout) findViewById(R.id.tv_rl_family);
        tv_tv_family = (TextView) findViewById(R.id.tv_tv_family);
        tv_et_address = (EditText) findViewById(R.id.tv_et_address);
        tv_et_bill = (EditText) findViewById(R.id.tv_et_bill);
        tv_checkBox = (CheckBox) findViewById(R.id.tv_checkBox);
        tv_rl_agreement = (RelativeLayout) findViewById(R.id.tv_rl_agreement);
        tv_btn = (Button) findViewById(R.id.tv_btn);

        // 设置点击事件
        iv_back.setOnClickListener(this);
        tv_rl_family.setOnClickListener(this);
        tv_checkBox.setOnClickListener(this);
        tv_rl_agreement.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Clicks from the family row, checkbox, agreement row and confirm button also arrive here
        // but match no branch.
        if (v.getId() == R.id.iv_back){
            finish();
        }
    }
}
