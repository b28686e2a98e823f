/*
 * Shows one product's figures, all taken from the Intent that launched it: rate, amount, term in
 * days, total raised, amount remaining, estimated return, and a funded percentage with a progress
 * bar. initview reads the fields filled in onCreate, so extras must be read first. Four document
 * labels each open their own screen, and the back icon finishes this one.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.CutDoubleNumber;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.Request;

import java.text.NumberFormat;

public class ProductDetails extends BaseActivity implements View.OnClickListener {

    private TextView xiangmu_name;
    private TextView touzi_hetong;
    private TextView fuwu_xieyi;
    private TextView fengxian_tishi;
    private ImageView iv_back;
    private Gson gson;
    private String mattersid;
    private String interest;
    private String bg_string;
    private double financing;
    private int sunber_day;
    private double starting;
    private double residuemoney;
    private NetWorkUtils NWUtils;
    private TextView tv_tishi;
    private Request<String> request;
    private RelativeLayout xinshou_already;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productdetails);
        // Registers this screen through the BaseActivity instance's addActivity.
        BaseActivity.getInstance().addActivity(this);
        // Extras that are missing fall back to 0.00 for the doubles, 0 for sunber_day and null for
        // the strings.
        if (getIntent() != null) {
            interest = getIntent().getStringExtra("interest");
            mattersid = getIntent().getStringExtra("mattersid");
            bg_string = getIntent().getStringExtra("bg_string");
            financing = getIntent().getDoubleExtra("financing", 0.00);
            sunber_day = getIntent().getIntExtra("sunber_day", 0);
            starting = getIntent().getDoubleExtra("starting", 0.00);
            residuemoney = getIntent().getDoubleExtra("residuemoney", 0.00);
        }
        initview();
        NWUtils = NetWorkUtils.GetInstance();
        gson = new Gson();
    }

    private void initview() {
        xiangmu_name = (TextView) findViewById(R.id.xiangmu_name);
        xiangmu_name.setOnClickListener(this);
        touzi_hetong = (TextView) findViewById(R.id.touzi_hetong);
        fuwu_xieyi = (TextView) findViewById(R.id.fuwu_xieyi);
        fengxian_tishi = (TextView) findViewById(R.id.fengxian_tishi);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        xiangmu_name.setText("<<项目说明书>>");
        touzi_hetong.setText("<<投资合同>>");
        fuwu_xieyi.setText("<<服务协议>>");
        fengxian_tishi.setText("<<风险提示>>");

        xiangmu_name.setOnClickListener(this);
        touzi_hetong.setOnClickListener(this);
        fuwu_xieyi.setOnClickListener(this);
        fengxian_tishi.setOnClickListener(this);

        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        TextView tv_bg_baifenbi = (TextView) findViewById(R.id.tv_bg_string);
        // If bg_string was not passed, this shows "null%".
        tv_bg_baifenbi.setText(bg_string + "%");

        TextView tv_financing = (TextView) findViewById(R.id.tv_financing);
        tv_financing.setText(CutDoubleNumber.cutDoubleNumber(financing) + "元");

        TextView tv_sumber_day = (TextView) findViewById(R.id.tv_sumber_day);
        tv_sumber_day.setText(sunber_day + "" + "天");

        TextView tv_starting = (TextView) findViewById(R.id.tv_starting);
        // Uses the default locale with at most two decimals. For example, 12345.678 becomes
        // 12,345.68 where the locale groups with commas.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(2);
        tv_starting.setText("融资总额:" + nf.format(starting));

        TextView tv_residuemoney = (TextView) findViewById(R.id.tv_residuemoney);
        // String.valueOf prints the plain double form, so 2500 appears as 2500.0.
        tv_residuemoney.setText("剩余可投:" + String.valueOf(residuemoney));

        ProgressBar pb_progressbar = (ProgressBar) findViewById(R.id.pb_progressbar1);

        TextView tv_mcksmck = (TextView) findViewById(R.id.tv_mcksmck);
        // Double.valueOf throws if the interest extra is missing (NullPointerException) or not
        // numeric (NumberFormatException).
        tv_mcksmck.setText("收益预估:" + CutDoubleNumber.cutDoubleNumber(financing) + "元可享受" + CutDoubleNumber.cutDoubleNumber(Double.valueOf(interest)) + "元的收益");

        // Funded percentage as (total minus remaining) divided by total, times 100. For example,
        // 10000 and 2500 give 75.0, and the progress bar gets the truncated int 75. With starting
        // at its 0.00 default, the floating-point division yields NaN or Infinity instead of
        // throwing.
        Double sss=(starting-residuemoney)/starting*100;
        String sss1= CutDoubleNumber.cutDoubleNumber(sss);
        Double sss12=Double.valueOf(sss1);
        pb_progressbar.setProgress(new Double(sss12).intValue());
        TextView tv_baifenbi = (TextView) findViewById(R.id.tv_baifenbi);
        tv_baifenbi.setText(sss1+ "%");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiangmu_name:
                Intent xiangmu_name = new Intent(ProductDetails.this, SpecificationOfAnItem.class);
                startActivity(xiangmu_name);
                break;
            case R.id.touzi_hetong:
                Intent touzi_hetong = new Intent(ProductDetails.this, NvestBargain.class);
                startActivity(touzi_hetong);
                break;
            case R.id.fuwu_xieyi:
                Intent fuwu_xieyi = new Intent(ProductDetails.this, ServiceAgreement.class);
                startActivity(fuwu_xieyi);
                break;
            case R.id.fengxian_tishi:
                Intent fengxian_tishi = new Intent(ProductDetails.this, FengXian.class);
                startActivity(fengxian_tishi);
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }
}
