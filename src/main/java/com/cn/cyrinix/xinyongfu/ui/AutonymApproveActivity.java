package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.R;

public class AutonymApproveActivity extends BaseActivity {
    private ImageView ivClose;
    private String key;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autonym_approve_end);
        // getInstance returns a throwaway object, but the list is static, so this adds the current
        // activity to the same list that super.onCreate already added it to.
        BaseActivity.getInstance().addActivity(this);
        if (getIntent() != null) {
                    key = getIntent().getStringExtra("key");
        }
        ivClose = this.findViewById(R.id.ivClose);
        Button bt_qushiming = this.findViewById(R.id.bt_qushiming);
        bt_qushiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // key is null when no "key" extra was supplied, and it is then forwarded as null.
                Intent intent =new Intent(AutonymApproveActivity.this,CertificationActivity.class);
                intent.putExtra("key",key);
                startActivity(intent);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
