/*
 * Screen for changing the six-digit pay password. onClick checks the old password and the two new
 * entries locally, encodes them and sends a PUT request. A 200 reply shows a success dialog that
 * closes the screen, while 201 and 202 show error toasts. Views are bound through Butter Knife in
 * onCreate before the listeners are set, and onDestroy cancels requests tagged with this activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

//修改支付密码
public class ModifyPayPassword extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back_particulars)
    RelativeLayout ivBackParticulars;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password_first)
    EditText et_new_password_first;
    @BindView(R.id.et_new_password_second)
    EditText et_new_password_second;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.btn_modify_pay_password)
    Button btn_modify_pay_password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_password);
        ButterKnife.bind(this);
        // Registers this screen with the object returned by BaseActivity.getInstance().
        BaseActivity.getInstance().addActivity(this);
        ivBackParticulars.setOnClickListener(this);
        btn_modify_pay_password.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_particulars://点击返回
                finish();
                break;
            case R.id.btn_modify_pay_password://点击确定按钮信用福
                // Empty checks come first, with the old password checked before the new ones, so a
                // blank form reports the missing old password.
                if (TextUtils.isEmpty(et_old_password.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "请输入原始密码");
                    return;
                } else if (TextUtils.isEmpty(et_new_password_first.getText().toString().trim()) || TextUtils.isEmpty(et_new_password_second.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "请输入新密码");
                    return;
                }
                // Only a lower bound of 6 is checked: '12345' is rejected here, while any longer
                // text passes this check. The same toast covers the old and the new entries.
                if (et_old_password.getText().toString().trim().length() < 6) {
                    ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "请输入6位支付密码");
                    return;
                } else if (et_new_password_first.getText().toString().trim().length() < 6 || et_new_password_second.getText().toString().trim().length() < 6) {
                    ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "请输入6位支付密码");
                    return;
                }
                // Compares the trimmed new entries; for example '123456' and '123465' stop here
                // with a mismatch toast.
                if (!et_new_password_first.getText().toString().trim().equals(et_new_password_second.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "两次输入的支付密码不一致");
                    return;
                }
                //点击提交按钮
                if (et_new_password_first.getText().toString().trim().equals(et_new_password_second.getText().toString().trim())) {
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("userid", MyApplication.getUserId_2());//传入用户id
                    map.put("oldpaypwd", PayPassEncryptUtils.encode(et_old_password.getText().toString().trim()));//旧密码
                    map.put("newpaypwd", PayPassEncryptUtils.encode(et_new_password_first.getText().toString().trim()));//新密码
                    // type is fixed to '0' for this request, and tx comes from MyApplication, as
                    // the userid does.
                    map.put("type", "0");
                    map.put("tx", MyApplication.getTx());
                    // The callback reads only the HTTP status code; the result body is not
                    // consulted.
                    RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/mine/setting/updateUserPayPwd.do", this, map, new RequestResultListener() {
                        @Override
                        public void onSuccess(String result, int id, Response response) {
                            // On 200 the dialog's button dismisses the dialog and finishes the
                            // activity, returning to the previous screen.
                            if (response.code() == 200) {//更新成功
                                DialogUtils.dialogSuccessOne(ModifyPayPassword.this,
                                        "修改成功", "确定", new DialogButtonListener() {
                                            @Override
                                            public void button(Dialog dialog) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        });
                            }
                            // This chain is separate from the 200 check, so a code other than 200,
                            // 201 or 202 shows nothing at all.
                            if (response.code() == 201) {//原密码错误
                                ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "原支付密码输入错误");
                            } else if (response.code() == 202) {
                                //更新失败
                                ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "修改失败");
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToastForCenter(ModifyPayPassword.this, "两次输入的新密码不一致");
                }
                break;
            case R.id.tv_forget_password:
                // Opens ForgetPayPasswordActivity without finishing this screen, so back returns
                // here.
                startActivity(new Intent(ModifyPayPassword.this, ForgetPayPasswordActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so a late reply does not try to show a
        // dialog on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
