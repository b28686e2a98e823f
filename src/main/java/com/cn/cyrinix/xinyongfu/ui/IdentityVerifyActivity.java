/*
 * Final step of changing the account's mobile number: the user enters the login password and the
 * payment password. The new number and SMS code arrive as intent extras. The confirm button sends
 * them, with the user ID, device ID and tx value, in a PUT request. On HTTP 200 a success dialog
 * appears, and its button calls UserExit.exit. Any other status shows the server's result text in
 * a toast.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;

import java.util.TreeMap;

import okhttp3.Response;

public class IdentityVerifyActivity extends BaseActivity {

    RelativeLayout ivBackParticulars;
    RelativeLayout linearLayout;
    EditText etLogPass;
    EditText etPassword;
    Button btOK;
    private String newPhone;
    private String szImei;
    private String smsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.identity_verify);
        ButterKnife.bind(this);
        // The device ID is read once in onCreate and reused for every click, sent as "machine".
        szImei = DeviceIDUtils.deviceID(this);
        Intent intent = getIntent();
        // Without an intent the phone and SMS code stay null, and null values still go into the
        // request map.
        if (intent != null) {
            newPhone = intent.getStringExtra("newPhone");
            smsCode = intent.getStringExtra("smsCode");
        }
        btOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A TreeMap keeps the parameters in ascending key order, e.g. "machine" before
                // "newmoblie" before "paypwd".
                TreeMap hashMap = new TreeMap();
                hashMap.put("userid", MyApplication.getUserId_2());
                // The login password is trimmed before encoding but the payment password below is
                // not, so a trailing space changes only the payment value.
                hashMap.put("userpwd", PayPassEncryptUtils.encode(etLogPass.getText().toString().trim()));
                hashMap.put("paypwd", PayPassEncryptUtils.encode(etPassword.getText().toString()));
                hashMap.put("newmoblie", newPhone);
                hashMap.put("machine", szImei);
                hashMap.put("tx", MyApplication.getTx());
                hashMap.put("smscode", smsCode);
                RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/mine/setting/changeMobile.do", IdentityVerifyActivity.this, hashMap, new RequestResultListener() {
                    @Override
                    public void onSuccess(String result, int tx, Response response) {
                        // Only 200 opens the success dialog; 201, 208, 206 and every other code
                        // all show the same centered toast with result.
                        if (response.code() == 200) {
                            startDialog();
                        } else if (response.code() == 201) {
                            ToastUtils.showShortToastForCenter(IdentityVerifyActivity.this, result);
                        } else if (response.code() == 208) {
                            ToastUtils.showShortToastForCenter(IdentityVerifyActivity.this, result);
                        } else if (response.code() == 206) {
                            ToastUtils.showShortToastForCenter(IdentityVerifyActivity.this, result);
                        } else {
                            ToastUtils.showShortToastForCenter(IdentityVerifyActivity.this, result);
                        }
                    }
                });

            }
        });
    }

    private void startDialog() {
        DialogUtils.dialogSuccessOne(this, "更换成功", "确定", new DialogButtonListener() {
            @Override
            public void button(Dialog dialog) {
                // The dialog is dismissed before UserExit.exit runs, so it is closed before the
                // activity leaves.
                dialog.dismiss();
                UserExit.exit(IdentityVerifyActivity.this);
            }
        });
    }
}
