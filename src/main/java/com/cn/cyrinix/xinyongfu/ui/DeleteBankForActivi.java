/*
 * Screen with a back icon and a RecyclerView, both bound by Butter Knife. The activity is its own
 * click listener, and its only handled click, on the back icon, finishes it.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;

public class DeleteBankForActivi extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.lv_return_bank)
    RecyclerView lv_return_bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.getInstance().addActivity(this);
        setContentView(R.layout.delete_yinshengbao);
        // Binding must follow setContentView, because the views are looked up in that layout and
        // iv_back is used on the next line.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }

    }
}
