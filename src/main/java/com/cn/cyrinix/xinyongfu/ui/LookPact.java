/*
 * Shows the look_pact layout and passes itself to getInstance().addActivity; the class holds no
 * other logic.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;

import com.cn.cyrinix.xinyongfu.R;

public class LookPact extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_pact);
        getInstance().addActivity(this);

    }

}
