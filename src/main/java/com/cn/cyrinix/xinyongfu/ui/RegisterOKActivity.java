/*
 * Shows the registration-complete screen and stores the received "phone" extra as "UserPhone" in
 * the "ID" preferences. btn_go resets two stored flags and opens MainActivity, and iv_back reopens
 * RegisterActivity; both then close this screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

public class RegisterOKActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private Button btn_go;
    private String Phone;
    private SharedPreferences UserSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ok);
        // getStringExtra returns null when the extra is missing, and putString with null removes
        // the "UserPhone" key.
        Phone=getIntent().getStringExtra("phone");
        BaseActivity.getInstance().addActivity(this);
        btn_go= (Button) findViewById(R.id.btn_go);
        iv_back= (ImageView) findViewById(R.id.iv_back);
        btn_go.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        UserSp=this.getSharedPreferences("ID", Context.MODE_PRIVATE);
        // commit writes to disk synchronously before onCreate continues.
        UserSp.edit().putString("UserPhone",Phone).commit();//将电话号保存本地
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_go:
                UserSp.edit().putBoolean("isRenZheng",false).commit();//判断是否已经认证过
                UserSp.edit().putBoolean("Examine",false).commit();//判断是否已经审核过
                Intent intent=new Intent(RegisterOKActivity.this, MainActivity.class);
                // MainActivity receives a "flags" extra of 123.
                intent.putExtra("flags",123);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_back:
                startActivity(new Intent(RegisterOKActivity.this,RegisterActivity.class));
                finish();
                break;

        }
    }

}
