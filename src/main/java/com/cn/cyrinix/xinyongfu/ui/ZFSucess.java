/*
 * Shows a payment-success screen from the "realname", "username" and "amount" intent extras. It
 * masks the name and username into one line and shows the received amount. The bottom button opens
 * MainActivity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class ZFSucess extends BaseActivity{
    private String realname, realname1;
    private String username;
    private Button button;  //返回首页底部按钮
    private TextView ASA;
    private TextView name;
    private double amount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zfcucess);
        getInstance().addActivity(this);
        button = (Button) findViewById(R.id.button);  //返回首页底部按钮
        ASA = findViewById(R.id.ASA);
        name = findViewById(R.id.name);
        if (getIntent() != null) {
            realname = getIntent().getStringExtra("realname");
            System.out.println(realname.length());
            username = getIntent().getStringExtra("username");
            System.out.println(username.length());
            // Falls back to 0.0 when the intent has no "amount" extra.
            amount = getIntent().getDoubleExtra("amount", 0.00);
        }
        uodata();
        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZFSucess.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * Keeps the first character of the name and stars the middle: "AB" becomes "A*", "ABC" becomes
     * "A*C", "ABCD" becomes "A**D". For other name lengths neither text is set. The username keeps
     * its first three characters, then four stars, then everything from index 7 on, so it needs at
     * least 7 characters; for example "abcdefghijk" becomes "abc****hijk".
     */
    private void uodata() {
        if (realname.length() == 2) {
            realname1 = realname.substring(0, 1) + "*";
            String shouji = username.substring(0, 3) + "****" + username.substring(7);
            name.setText(realname1 + shouji);
            // The double is turned into text by string concatenation, so an amount of 100 shows as
            // "100.0".
            ASA.setText("已收到您的" + amount + "元转账");
        } else if (realname.length() == 3) {
            realname1 = realname.substring(0, 1) + "*" + realname.substring(2);
            String shouji = username.substring(0, 3) + "****" + username.substring(7);
            name.setText(realname1 + shouji);
            ASA.setText("已收到您的" + amount + "元转账");

        } else if (realname.length() == 4) {
            realname1 = realname.substring(0, 1) + "**" + realname.substring(3);
            String shouji = username.substring(0, 3) + "****" + username.substring(7);
            name.setText(realname1 + shouji);
            ASA.setText("已收到您的" + amount + "元转账");
        }
    }
}
