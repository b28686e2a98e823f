/*
 * Collects a detailed address and returns it to the starting screen. Confirming with non-empty
 * trimmed text sets RESULT_OK with the address under "address" and closes; back closes without
 * setting a result.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;

/**
 * 详细地址: the shop's detailed address, handed back to the caller under "address".
 */
public class ItenizdActivity extends BaseActivity implements View.OnClickListener {
    private EditText et_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_itenizd);
        et_address = findViewById(R.id.et_address);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                String address = et_address.getText().toString().trim();
                // Whitespace-only input trims to empty, so it gets the toast, and the screen stays
                // open with no result set.
                if (address.isEmpty()) {
                    ToastUtils.showShortToastForCenter(this, "请输入详细地址");
                    return;
                }
                // setResult has to come before finish so the caller's onActivityResult receives
                // the data.
                setResult(RESULT_OK, new Intent().putExtra("address", address));
                finish();
                break;
        }
    }
}
