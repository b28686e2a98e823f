/*
 * Shows the saved mobile number with its middle characters masked. A button starts
 * ProcessModifyPhoneActivity, and a back view closes the screen. The number is read from the
 * 'mobile' shared preference store.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;

public class ModifyPhoneActivity extends BaseActivity {

    private int creditScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        BaseActivity.getInstance().addActivity(this);
        if (getIntent() != null) {
            creditScore = getIntent().getIntExtra("creditScore", 0);
        }
        TextView textView = findViewById(R.id.tv_phoneNumber);
        // An empty string is the default, so with no saved number the text view keeps the text
        // from its layout.
        String phone = getSharedPreferences("mobile", MODE_PRIVATE).getString("mobile", "");
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 onward: an 11-character
            // value 'abcdefghijk' becomes 'abc****hijk'. The substring calls need at least seven
            // characters.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            textView.setText(phone);
        }
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ModifyPhoneActivity.this, ProcessModifyPhoneActivity.class));
            }
        });

        findViewById(R.id.iv_back_particulars).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
