/*
 * Lets the user change the login password. A TextWatcher on the new-password field sets bl and
 * switches the background of change_ll_pwd as the length crosses five characters. Tapping
 * change_ll_pwd checks the input, passes both passwords through Md5Utils.encode and upper-cases
 * them, then posts a signed request through NetWorkUtils. When processId is "0", it records a
 * value in the is_log preferences, opens LogActivity and finishes both this activity and
 * MainActivity.instance.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.ChangePasswordBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserId;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.messageBean.ChangedPassWordMessageBean;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_back;
    private EditText old_et_pwd ,new_et_pwd;
    private LinearLayout change_ll_pwd;
    private Gson gson;
    /**
     * Shared NetWorkUtils instance from GetInstance; it builds and runs every request this screen
     * makes.
     */
    private NetWorkUtils NWUtils;
    private Request<String> request; //  post
    private ChangePasswordBean cpBean;
    private ChangedPassWordMessageBean CPWB;
    private boolean bl;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        BaseActivity.getInstance().addActivity(this);
        NWUtils = NetWorkUtils.GetInstance();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        old_et_pwd = (EditText) findViewById(R.id.old_et_pwd);
        new_et_pwd = (EditText) findViewById(R.id.new_et_pwd);
        change_ll_pwd = (LinearLayout) findViewById(R.id.change_ll_pwd);
        iv_back.setOnClickListener(this);
        old_et_pwd.setOnClickListener(this);
        new_et_pwd.setOnClickListener(this);
        // Only the new-password field is watched, so bl tracks its length alone; the old password
        // is never length-checked.
        new_et_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            // Runs on every edit: five characters leave bl false, the sixth sets it true, and
            // deleting back to five clears it again, so bl always matches the current text.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length()> 5){   // 输入超过5位时切换确认按钮背景
                    bl = true;    // 标记位 为true 时 密码输入完成
                    change_ll_pwd.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj_ok));
                } else {
                    bl = false;   // 输入密码不完整
                    change_ll_pwd.setBackgroundDrawable(getResources().getDrawable(R.drawable.addcard_sure_bj));
                }
            }
        });
        change_ll_pwd.setOnClickListener(this);
        gson = new Gson();
    }
    /**
     * old_et_pwd and new_et_pwd also route clicks here but match no case, so tapping them does
     * nothing beyond focusing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.change_ll_pwd:
                cpBean = new ChangePasswordBean();
                // A new bean is built on each tap, so no values carry over from an earlier
                // attempt.
                cpBean.userid = UserId.getUserId(ChangePasswordActivity.this);
                String oriPwd = old_et_pwd.getText().toString();
                if (!bl || oriPwd.isEmpty()) {   // 密码输入不完整时不提交
                    Toast.makeText(ChangePasswordActivity.this,"请输入完整的密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                String oldpassword = Md5Utils.encode(oriPwd).toUpperCase();
                cpBean.oldpassword = oldpassword.toUpperCase();
                String isCannIns = new_et_pwd.getText().toString();
                // Only the new password is checked for spaces, and this happens after the length
                // check, so a six-character password containing a space is rejected here.
                if (isCannIns.contains(" ")){
                    Toast.makeText(ChangePasswordActivity.this,"密码不能包含空格哦",Toast.LENGTH_SHORT).show();
                    return;
                }

                cpBean.password = Md5Utils.encode(new_et_pwd.getText().toString()).toUpperCase();
                // Each tap builds a fresh POST to UrlTestBean.TestUrl; the form carries the action
                // name, cpBean as JSON in wParam, and the signature.
                request = NWUtils.PostString(UrlTestBean.TestUrl,getApplication());
                request.add("wAction", WActionBean.ChangePasswordLog);
                request.add("wParam", new Gson().toJson(cpBean).toString());
                // The signature is the upper-cased Md5Utils.encode of the action, the same cpBean
                // JSON, the literal "1" and WActionBean.Md5, joined in that order, so any change
                // to cpBean's fields changes both wParam and wSign.
                String pwdM12 = Md5Utils.encode(WActionBean.ChangePasswordLog + new Gson().toJson(cpBean).toString() + "1" + WActionBean.Md5).toUpperCase();
                request.add("wSign", pwdM12);
                NWUtils.StartRequest(request, new OnResponseListener<String>() {
                    @Override
                    public void onStart(int what) {

                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        // The body is parsed with the shared gson into ChangedPassWordMessageBean,
                        // and processId decides the outcome.
                        String jsonStr = response.get().toString();
                        CPWB = gson.fromJson(jsonStr, ChangedPassWordMessageBean.class);    // 获取 返回的 json
                        if (CPWB.getProcessId().equals("0")) {       // 旧密码输入正确
                            Toast.makeText(ChangePasswordActivity.this, "修改成功，请重新登陆", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(ChangePasswordActivity.this, LogActivity.class));
                            // commit writes the value 2 under "is" synchronously, before this
                            // activity and MainActivity are finished.
                            sp = getSharedPreferences("is_log",Context.MODE_PRIVATE);
                            sp.edit().putInt("is", 2).commit();
                            // Finishing MainActivity through its static instance keeps it from
                            // remaining behind LogActivity.
                            MainActivity.instance.finish();
                            finish();
                        } else if (CPWB.getProcessId().equals("11")) {    // 旧密码输入错误
                            Toast.makeText(ChangePasswordActivity.this, "原密码不正确", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                        // Any transport failure gives only this toast; the entered text is kept,
                        // so the user can tap again.
                        Toast.makeText(ChangePasswordActivity.this, "修改失败，请检查网络后重试", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFinish(int what) {

                    }
                });

                break;
            case R.id.iv_back:
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.stopDialogShow(ChangePasswordActivity.this); // 关闭 dialog
    }

}
