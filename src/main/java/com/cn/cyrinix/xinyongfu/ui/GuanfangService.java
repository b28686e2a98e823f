/*
 * Shows the gongzhonghao layout with one back control that closes the screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;

import com.cn.cyrinix.xinyongfu.R;

public class GuanfangService extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gongzhonghao);
        // Finishing returns to whichever screen is beneath this one in the back stack.
        findViewById(R.id.iv_back_particulars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
