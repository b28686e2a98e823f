/*
 * Collects an ID number and one password for a verification chosen by the Title extra (1, 2 or 3)
 * and returns them to the caller as a result. onCreate fills both fields from the intent and locks
 * the password field when a password is already on file. A TextWatcher marks the input ready once
 * the password is longer than five characters. The save button then returns SFZH and the password,
 * under the key that matches the flag, with result code 1.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_id, et_password;
    private LinearLayout save_info;
    /**
     * True while the password field holds more than five characters; only the TextWatcher sets it.
     */
    private boolean bl = false;
    /**
     * Set when a stored password was passed in, which also disables the password field.
     */
    private boolean bls = false;
    /**
     * 1, 2 or 3 from the Title extra; it picks the title and the password's extra key both on
     * entry and in the result. It stays 0 when Title is 0.
     */
    private int flag;
    private String chsipassword, housefundpwd, socialsecuritypwd, SFZH;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        getInstance().addActivity(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_id = (EditText) findViewById(R.id.et_id);
        et_password = (EditText) findViewById(R.id.et_password);
        tv_title = (TextView) findViewById(R.id.tv_title);
        save_info = (LinearLayout) findViewById(R.id.save_info);
        // A Title of 0 skips all pre-filling, and a missing Title reads as 1. For example, Title 2
        // with a housefundpwd extra of "abc123" shows that password in a disabled field.
        if (getIntent().getIntExtra("Title", 1) != 0) {
            flag = getIntent().getIntExtra("Title", 1);
            SFZH = getIntent().getStringExtra("SFZH");
            et_id.setText(SFZH);
            // Only an exactly empty SFZH re-enables the ID field; a null extra does not match
            // here.
            if ("".equals(SFZH)) {//空
                et_id.setFocusable(true);
                et_id.setEnabled(true);
            }
            switch (flag) {
                case 1:
                    tv_title.setText("学信网认证");
                    chsipassword = getIntent().getStringExtra("chsipassword");
                    // With no stored password the field stays editable; otherwise the password is
                    // shown disabled and bls is set. The same pattern repeats for each flag.
                    if (TextUtils.isEmpty(chsipassword)) {
                        et_password.setText(chsipassword);
                        et_password.setEnabled(true);
                    } else {
                        et_password.setText(chsipassword);
                        et_password.setEnabled(false);
                        bls = true;
                    }
                    break;
                case 2:
                    tv_title.setText("公积金认证");
                    housefundpwd = getIntent().getStringExtra("housefundpwd");
                    if (TextUtils.isEmpty(housefundpwd)) {
                        et_password.setText(housefundpwd);
                        et_password.setEnabled(true);
                    } else {
                        et_password.setText(housefundpwd);
                        et_password.setEnabled(false);
                        bls = true;
                    }
                    break;
                case 3:
                    tv_title.setText("社保认证");
                    socialsecuritypwd = getIntent().getStringExtra("socialsecuritypwd");
                    if (TextUtils.isEmpty(socialsecuritypwd)) {
                        et_password.setText(socialsecuritypwd);
                        et_password.setEnabled(true);
                    } else {
                        et_password.setText(socialsecuritypwd);
                        et_password.setEnabled(false);
                        bls = true;
                    }
                    break;
                default:
                    break;
            }
        }
        save_info.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        ;


        // Added after the pre-fill, so a stored password does not set bl. Since that field is
        // disabled, such screens reach the bls branch of onClick.
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Six or more characters give the save button its ready background and allow
                // saving; fewer restore the plain background and block it.
                if (s.length() > 5) {
                    save_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj_ok));
                    bl = true;
                } else {
                    save_info.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj));
                    bl = false;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_info:
                // A password that is ready always saves. If not, a stored password shows the
                // contact message; otherwise the user is asked to complete the fields. The ID
                // field is not checked.
                if (bl) {
                    Intent intent = new Intent();
                    String result = et_password.getText().toString().trim();
                    intent.putExtra("SFZH", et_id.getText().toString().trim());
                    switch (flag) {
                        case 1:
                            intent.putExtra("chsipassword", result);
                            break;
                        case 2:
                            intent.putExtra("housefundpwd", result);
                            break;
                        case 3:
                            intent.putExtra("socialsecuritypwd", result);
                            break;
                        default:
                            break;
                    }
                    // The result code is 1, not RESULT_OK (-1), so the caller must check for 1.
                    // When flag is 0, only SFZH is returned.
                    setResult(1, intent);
                    finish();
                } else if (bls) {
                    Toast.makeText(AuthenticationActivity.this, "修改信息请联系客服 0000-0000000", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AuthenticationActivity.this, "请补全信息", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
