/*
 * Screen for changing the login password: the user types the old password and then the new one
 * twice. onClick checks these locally and sends a PUT request, and a success reply forces the user
 * to log in again. onCreate binds the views through Butter Knife before attaching the click
 * listeners, because the listener calls use the bound fields. The request callback writes a login
 * flag into two shared preference stores and opens a dialog whose only button logs the user out
 * and closes the screen. onDestroy cancels requests tagged with this activity.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.RegexUtils;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.lzy.okgo.OkGo;

import java.util.TreeMap;

import okhttp3.Response;

/**
 * 修改密码信用福
 */

public class ModifyLoginPassword extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    RelativeLayout ivBack;
    @BindView(R.id.ll_title)
    RelativeLayout llTitle;
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password_first)
    EditText et_new_password_first;
    @BindView(R.id.et_new_password_second)
    EditText et_new_password_second;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.btn_modify_login_password)
    Button btn_modify_login_password;
    private SharedPreferences sp;
    private SharedPreferences sp_log;
    private SharedPreferences UserSp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_login_password);
        ButterKnife.bind(this);
        // These stores are opened once here, and the request callback in onClick writes to sp and
        // sp_log, so both must be set before any click.
        sp = getSharedPreferences("BitmapUrl", Context.MODE_PRIVATE);
        sp_log = getSharedPreferences("is_log", Context.MODE_PRIVATE);
        UserSp = getSharedPreferences("ID", Context.MODE_PRIVATE);
        ivBack.setOnClickListener(this);
        btn_modify_login_password.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean password;//第一次设置的新密码格式是否正确
        boolean password1;//第二次输入的密码格式是否正确
        boolean password2;//原密码格式是否正确
        // One listener serves the back view, the submit button and the forget-password link, told
        // apart by view id.
        switch (v.getId()) {
            case R.id.iv_back://点击返回
                finish();
                break;
            case R.id.btn_modify_login_password://点击提交按钮
                // All three fields are trimmed before validation and again before encoding, so
                // leading or trailing spaces never reach the server.
                password = RegexUtils.isPassword(et_new_password_first.getText().toString().trim());
                password1 = RegexUtils.isPassword(et_new_password_second.getText().toString().trim());
                password2 = RegexUtils.isPassword(et_old_password.getText().toString().trim());
                // The checks run in a fixed order and stop at the first failure, so the user sees
                // one toast at a time: the new password's format, the confirmation's format and
                // the old password's format, then old equal to new, then two new entries that
                // differ.
                if (!password) {
                    ToastUtils.showShortToastForCenter(this, "第一次输入的新密码格式不正确,请输入8-15位字母加数字的密码");
                    return;
                }
                if (!password1) {
                    ToastUtils.showShortToastForCenter(this, "第二次输入的新密码格式不正确,请输入8-15位字母加数字的密码");
                    return;
                }
                if (!password2) {
                    ToastUtils.showShortToastForCenter(this, "原密码格式不正确,请输入8-15位字母加数字的密码");
                    return;
                }
                // The comparison is made after trimming: an old value 'abc12345' and a new value '
                // abc12345 ' are rejected here as the same password, even if both passed the
                // format checks.
                if (et_old_password.getText().toString().trim().equals(et_new_password_first.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(this, "新密码不能与旧密码一致");
                    return;
                }
                if (!et_new_password_first.getText().toString().trim().equals(et_new_password_second.getText().toString().trim())) {
                    ToastUtils.showShortToastForCenter(this, "两次输入的密码不一致");
                    return;
                }
                //点击提交按钮
                if (et_new_password_first.getText().toString().trim().equals(et_new_password_second.getText().toString().trim())) {
                    // TreeMap keeps the parameters sorted by key (newpwd, oldpwd, tx, userid),
                    // whatever order they are put in.
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("userid", MyApplication.getUserId_2());//传入用户id
                    // Both passwords are sent only in the form returned by
                    // PayPassEncryptUtils.encode, never as typed text.
                    map.put("oldpwd", PayPassEncryptUtils.encode(et_old_password.getText().toString().trim()));//旧密码
                    map.put("newpwd", PayPassEncryptUtils.encode(et_new_password_first.getText().toString().trim()));//新密码
                    map.put("tx", MyApplication.getTx());
                    // The activity is passed along with the parameter map. The callback branches
                    // on the HTTP status code, not on the result body.
                    RequestUtils.startRequestForPut(UrlTestBean.TestUrl + "/mine/setting/updateUserLoginPwd.do", this, map, new RequestResultListener() {
                        @Override
                        public void onSuccess(String result, int id, Response response) {
                            // 200 means success, 201 a wrong old password and 202 a failed update;
                            // any other code falls through to the connection message.
                            if (response.code() == 200) {//更新成功
                                // Both stores get key 'is' set to 2 through commit, which writes
                                // synchronously, so the value is saved before the dialog appears.
                                sp.edit().putInt("is", 2).commit();//判断是否登录的值改了
                                sp_log.edit().putInt("is", 2).commit();//判断是否登录的值改了
                                dialog();
                            } else if (response.code() == 201) {//原密码错误
                                ToastUtils.showShortToastForCenter(ModifyLoginPassword.this, "原密码错误");
                            } else if (response.code() == 202) {//更新失败
                                ToastUtils.showShortToastForCenter(ModifyLoginPassword.this, "更新失败");
                            } else {//网络链接失败,请检查网络连接
                                ToastUtils.showShortToastForCenter(ModifyLoginPassword.this, "请检查网络链接");
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToastForCenter(this, "第一次输入的密码和第二次输入的密码不一致");
                }
                break;
            case R.id.tv_forget_password://点击忘记密码
                startActivity(new Intent(ModifyLoginPassword.this, ForgetPDActivity.class));
                break;
        }
    }

    private void dialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        // The dialog can't be cancelled, so back or an outside tap can't close it, and the ok
        // button is the only way out.
        dialog.setCancelable(false);
        View inflate = View.inflate(this, R.layout.dialog_warring, null);
        dialog.setContentView(inflate);
        TextView tv = inflate.findViewById(R.id.tv);
        tv.setText("修改成功,请重新登录");
        inflate.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Calls UserExit.exit with this activity before finishing it, in line with the
                // dialog text asking the user to log in again.
                UserExit.exit(ModifyLoginPassword.this);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels OkGo requests tagged with this activity, so a reply arriving after destruction
        // does not reach a callback that shows toasts and dialogs on it.
        OkGo.getInstance().cancelTag(this);
    }
}
