/*
 * Shows the authority layout with a back control that closes it and a button that opens
 * SesameIntegralActivity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;

public class Authority extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.return_rl_title)
    RelativeLayout returnRlTitle;
    @BindView(R.id.bt_btn)
    Button btBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authority);
        ButterKnife.bind(this);
        initlistener();
    }

    private void initlistener() {
        ivBack.setOnClickListener(this);
        btBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_btn:
                // Starts SesameIntegralActivity and finishes this one, so going back from there
                // skips this screen.
                startActivity(new Intent(Authority.this, SesameIntegralActivity.class));
                finish();
                break;
        }
    }
}
