/*
 * Lets a shop change its payment password from three text fields and reports the server's answer
 * in dialogs. A tap on the submit layout reads and trims the old, new and repeated passwords and
 * passes them to changePassword. That method checks them locally and, if they pass, sends the shop
 * id and the old and new passwords through QueryInfo. The listener then parses the JSON reply into
 * sppb and branches on its processId.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.changeShopPayPasswordBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.ShopPayPasswordBean;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

public class ChangeShopPayPassword extends BaseActivity {

    private EditText old_et_pwd;
    private EditText new_et_pwd;
    private EditText again_pay_password;
    private LinearLayout change_ll_pwd;
    /**
     * Holds the most recently parsed reply; it is replaced on every successful response.
     */
    ShopPayPasswordBean sppb;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_shop_pay_password);
        initView();
        // The anonymous listener keeps the three values as fields, but it re-reads them from the
        // EditTexts on every tap, so nothing carries over between clicks.
        change_ll_pwd.setOnClickListener(new View.OnClickListener() {

            private String oldPass;
            private String newPass;
            private String againPass;

            @Override
            public void onClick(View v) {
                oldPass = old_et_pwd.getText().toString().trim();
                newPass = new_et_pwd.getText().toString().trim();
                againPass = again_pay_password.getText().toString().trim();
                changePassword(oldPass, newPass, againPass);

            }
        });


    }

    private void initView() {
        old_et_pwd = (EditText) findViewById(R.id.old_et_pwd);
        new_et_pwd = (EditText) findViewById(R.id.new_et_pwd);
        again_pay_password = (EditText) findViewById(R.id.again_pay_password);
        change_ll_pwd = (LinearLayout) findViewById(R.id.change_ll_pwd);
    }

    /**
     * Runs every check before any network call: an empty field stops with a toast, and a repeat
     * that differs from the new password stops with a warning dialog.
     */
    private void changePassword(String oldPass, String newPass, String againPass) {
        // The single | is a non-short-circuit OR, so all three isEmpty checks run. Because the
        // inputs were trimmed, a field holding only spaces also counts as empty.
        if (TextUtils.isEmpty(oldPass) | TextUtils.isEmpty(newPass) | TextUtils.isEmpty(againPass)) {
            Toast.makeText(ChangeShopPayPassword.this, "请补全信息后再提交", Toast.LENGTH_SHORT).show();
        } else {
            // The repeated password is compared here only and is never put into the request bean.
            if (newPass.equals(againPass)) {
                changeShopPayPasswordBean changeshppb = new changeShopPayPasswordBean();
                // The seller account comes from the "shop_id" preferences file. If no id was ever
                // saved, it is sent as an empty string.
                changeshppb.setSeller_account(getSharedPreferences("shop_id", MODE_PRIVATE).getString("shop_id", ""));
                changeshppb.setSeller_zfoldpassword(oldPass);
                changeshppb.setSeller_zfnewpassword(newPass);
                QueryInfo.queryInfo(WActionBean.ChangeShopPayPassword, changeshppb, new OnResponseListener() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response response) {
                        // Gson maps the whole reply string onto ShopPayPasswordBean before the
                        // processId is read.
                        sppb = new Gson().fromJson(response.get().toString(),ShopPayPasswordBean.class);
                        // "0" means success. Confirming the success dialog finishes this screen
                        // and returns the user to the previous one.
                        if (sppb.getProcessId().equals("0")){
                            new SweetAlertDialog(ChangeShopPayPassword.this, SweetAlertDialog.SUCCESS_TYPE)
                                    .setTitleText("提示")
                                    .setContentText("修改支付密码成功")
                                    .setConfirmText("确定")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            finish();
                                        }
                                    })
                                    .show();
                        }else if (sppb.getProcessId().equals("1")){
                            DialogUtils.stopDialogShow(ChangeShopPayPassword.this);
                            new SweetAlertDialog(ChangeShopPayPassword.this, SweetAlertDialog.ERROR_TYPE)
                                    .setTitleText("错误")
                                    .setContentText("原支付密码错误，请检查后重试或尝试找回密码")
                                    .setConfirmText("确定")
                                    .show();
                        }else {
                            Toast.makeText(ChangeShopPayPassword.this, "请求错误，请稍候再试", Toast.LENGTH_SHORT).show();
                            DialogUtils.stopDialogShow(ChangeShopPayPassword.this);
                        }





                    }

                    // Transport failures show the retry toast and call DialogUtils.stopDialogShow,
                    // as the unknown-processId branch does.
                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                        Toast.makeText(ChangeShopPayPassword.this, "请求错误，请稍候再试", Toast.LENGTH_SHORT).show();
                        DialogUtils.stopDialogShow(ChangeShopPayPassword.this);

                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });
            } else {
                // Reached when the new and repeated passwords differ. Only the warning dialog is
                // shown and no request is sent.
                new SweetAlertDialog(ChangeShopPayPassword.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText("警告")
                        .setContentText("两次支付密码不同，请重试！")
                        .setConfirmText("确定")
                        .show();
            }
        }

    }
}
