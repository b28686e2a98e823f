/*
 * Confirmation screen shown after a submission; both the top-left back layout and the submit
 * button simply finish the activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.R;

public class SubmitSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_actionBar_left)
    RelativeLayout ivActionBarLeft;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        // Binding must come after setContentView, because the views are looked up in the layout it
        // inflates, and before the listeners that use them.
        ButterKnife.bind(this);
        //退回
        ivActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
