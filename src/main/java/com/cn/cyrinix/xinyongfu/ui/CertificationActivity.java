/*
 * Shows the real-name certification screen. btn_next opens VerificationBankActivity with the key
 * extra this screen received, then finishes this screen so it is not left on the back stack.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cn.cyrinix.xinyongfu.R;

public class CertificationActivity extends BaseActivity {

    private static final String TAG = "CertificationActivity";
    boolean isSetPassword = true;
    private boolean identification;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // key stays null when the Intent lacks that extra; it is passed on unchanged either way.
        if (getIntent()!=null){
            key = getIntent().getStringExtra("key");
        }
        // The -1 arguments are passed to the BaseActivity helper together with the 实名认证 title.
        initActionBar(-1, "实名认证", -1);
        checkPayPassword();
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CertificationActivity.this, VerificationBankActivity.class);
                intent.putExtra("key",key);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void checkPayPassword() {

    }
}
