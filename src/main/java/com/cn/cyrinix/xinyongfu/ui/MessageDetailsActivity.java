/*
 * Shows one message whose title, time and body arrive as Intent extras under the keys title, time
 * and body, and closes itself when ivBack is tapped.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;

public class MessageDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.tv_header)
    TextView tvHeader;
    @BindView(R.id.tv_infotime)
    TextView tvInfotime;
    @BindView(R.id.tv_body)
    TextView tvBody;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_details);
        // Must follow setContentView, since the views are found in the inflated layout, and
        // precede getData and initOnClick, which use the bound fields.
        ButterKnife.bind(this);
        BaseActivity.getInstance().addActivity(this);
        getData();
        initOnClick();
    }


    private void initOnClick() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MessageDetailsActivity.this.finish();
            }
        });
    }

    private void getData() {
        if (getIntent() != null) {
            setData();
        }
    }

    private void setData() {
        tvHeader.setText(getIntent().getStringExtra("title"));
        tvInfotime.setText(getIntent().getStringExtra("time"));
        tvBody.setText(getIntent().getStringExtra("body"));
    }
}
