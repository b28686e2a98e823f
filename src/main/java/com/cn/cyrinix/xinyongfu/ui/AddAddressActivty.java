/*
 * Shows the new-address screen and closes it when the back icon is tapped.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;

/*
 * 新建地址的界面
 * */
public class AddAddressActivty extends BaseActivity implements View.OnClickListener{

    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Registers this screen through BaseActivity's shared instance before its views are wired.
        BaseActivity.getInstance().addActivity(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener, so the back icon is the only case handled.
        switch (v.getId()) {
            case R.id.iv_back: // 关闭功能
                this.finish();
                break;
        }
    }
}
