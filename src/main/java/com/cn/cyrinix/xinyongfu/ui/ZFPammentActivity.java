/*
 * Payment screen that looks up six views from the pamment layout and sends clicks on all of them
 * to the activity's single onClick handler. The fields only hold these views for the click
 * registration below.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class ZFPammentActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private CheckBox check_box;  ///勾选签过合同
    private TextView et_money; //更改金额
    private TextView money; // 付款项额度
    private RelativeLayout JH; //支付加密方式
    private LinearLayout countersign; //签订协议
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pamment);
        getInstance().addActivity(this);
        iv_back=findViewById(R.id.iv_back);
        check_box=findViewById(R.id.check_box);
        et_money=findViewById(R.id.et_money);
        money=findViewById(R.id.money);
        JH=findViewById(R.id.JH);
        countersign=findViewById(R.id.countersign);

        // Because every view shares this listener, onClick has to tell them apart by view id.
        iv_back.setOnClickListener(this);
        check_box.setOnClickListener(this);
        et_money.setOnClickListener(this);
        money.setOnClickListener(this);
        JH.setOnClickListener(this);
        countersign.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
      switch (v.getId()) {
          case R.id.iv_back:

              break;
      }
    }
}
