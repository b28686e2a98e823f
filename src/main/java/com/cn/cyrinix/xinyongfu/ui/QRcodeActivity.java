package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.CodeUtils;

/**
 * 收款码: the user's receive-money QR code. It holds the user id followed by "XYFuser", the form
 * ScanActivity reads to open a transfer to this user.
 */
public class QRcodeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ImageView img_qRcode = findViewById(R.id.img_QRcode);
        img_qRcode.setImageBitmap(CodeUtils.createBitmap(MyApplication.getUserId_2() + "XYFuser"));
        ((TextView) findViewById(R.id.tv_mobile)).setText(MyApplication.getMobile());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
