/*
 * Second step of setting a payment password. It receives the first entry as the "pwd" extra, plus
 * a "key" route code and values to forward to the next screen. The user types the password again,
 * and the confirm button appears only at exactly six characters. When the two entries match,
 * UploadingPwd posts a signed forgetpwd request. The screen then starts the activity chosen by key
 * and finishes. The request's result arrives asynchronously and is reported only through toasts. A
 * mismatch keeps the screen open with a toast and a shake animation.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserInformationBean;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.YesOrNoBean;
import com.cn.cyrinix.xinyongfu.utils.Md5Utils;
import com.cn.cyrinix.xinyongfu.utils.NetWorkUtils;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

public class TwoSetpwd extends AppCompatActivity implements View.OnClickListener {
    private EditText again_pwd;
    private NetWorkUtils NWUtlis;
    private YesOrNoBean yesOrNoBean;
    private Request<String> request;
    private ImageView iv_again_paypwd_back;
    private Button btn_again_paypwd_ok;
    /**
     * pwd1 is the latest trimmed second entry, refreshed on every edit by the TextWatcher; pwd is
     * the first entry.
     */
    private String pwd1;
    private String pwd;
    private String key;
    private double remainlimit;
    private String sellerName;
    private String mobile;
    private double remainmoney;
    private double ratio;
    private int flag;
    private String userPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four);
        pwd = getIntent().getStringExtra("pwd");
        if (getIntent() != null) {
            key = getIntent().getStringExtra("key");
            remainlimit = getIntent().getDoubleExtra("remainlimit", 0);
            sellerName = getIntent().getStringExtra("sellerName");
            mobile = getIntent().getStringExtra("mobile");
            remainmoney = getIntent().getDoubleExtra("remainmoney", 0);
            ratio = getIntent().getDoubleExtra("ratio", 0);
            // Defaults to 2 when the extra is absent.
            flag = getIntent().getIntExtra("flag", 2);
            userPhone = getIntent().getStringExtra("userPhone");
        }
        NWUtlis = NetWorkUtils.GetInstance();
        yesOrNoBean = new YesOrNoBean();
        initview();
    }

    private void initview() {
        again_pwd = (EditText) findViewById(R.id.again_pwd);
        btn_again_paypwd_ok = (Button) findViewById(R.id.btn_again_paypwd_ok);
        iv_again_paypwd_back = (ImageView) findViewById(R.id.iv_again_paypwd_back);
        btn_again_paypwd_ok.setOnClickListener(this);
        iv_again_paypwd_back.setOnClickListener(this);

        again_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                pwd1 = again_pwd.getText().toString().trim();
                // Below six characters the button hides, and at exactly six it shows. Longer input
                // leaves it as it was, so going from "123456" to "1234567" keeps it visible.
                if (pwd1.length() < 6) {
                    btn_again_paypwd_ok.setVisibility(View.GONE);
                }
                if (pwd1.length() == 6) {
                    btn_again_paypwd_ok.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_again_paypwd_ok:
                // Compares the first entry with the trimmed second entry.
                if (pwd.equals(pwd1)) {
                    // The upload is asynchronous, so the next screen starts and this one finishes
                    // without waiting for the server's answer.
                    UploadingPwd();
                    // key selects the destination: "1" scanning, "2" card return with remainlimit,
                    // "3" shop transfer with the seller data, "7" DayGold with remainlimit, "9"
                    // the main screen. Any other key starts nothing, but the screen still
                    // finishes.
                    if (key.equals("1")) {
                        Intent j = new Intent(TwoSetpwd.this, CaptureActivity.class);
                        startActivity(j);
                        again_pwd.setText(null);
                    }
                    if (key.equals("2")) {
                        Intent e = new Intent(this, ReturnCardActivity.class);
                        e.putExtra("remainlimit", remainlimit);
                        startActivity(e);
                        again_pwd.setText(null);
                    }
                    if (key.equals("3")) {
                        Intent f = new Intent(this, ShopTurnOutActivity.class);
                        f.putExtra("sellerName", sellerName);
                        f.putExtra("mobile", mobile);
                        f.putExtra("remainmoney", remainmoney);
                        f.putExtra("ratio", ratio);
                        // The forwarded flag is always the literal 2, whatever was received.
                        f.putExtra("flag", 2);
                        startActivity(f);
                        again_pwd.setText(null);
                    }
                    if (key.equals("7")) {
                        Intent h = new Intent(this, DayGoldActivity.class);
                        h.putExtra("remainlimit", remainlimit);
                        startActivity(h);
                    }
                    if (key.equals("9")) {
                        Intent home = new Intent(this, MainActivity.class);
                        startActivity(home);
                    }


                } else {
                    Toast.makeText(this, "两次输入的密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                    Animation shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
                    findViewById(R.id.btn_again_paypwd_ok).startAnimation(shakeAnimation);
                    // Breaking here skips the finish below, so the user can retype.
                    break;
                }
                again_pwd.setText(null);
                finish();
                break;
            // Back clears the field and closes without uploading anything.
            case R.id.iv_again_paypwd_back:
                again_pwd.setText(null);
                finish();
                break;
        }

    }

    // 上传修改密码
    private void UploadingPwd() {
        request = NWUtlis.PostString(UrlTestBean.TestUrl, getApplication());
        // username and mobile both carry userPhone, and zfpassword carries the confirmed entry.
        yesOrNoBean.zfpassword = pwd1;
        yesOrNoBean.username=userPhone;
        yesOrNoBean.mobile=userPhone;
        request.add("wAction", WActionBean.forgetpwd);
        request.add("wParam", new Gson().toJson(yesOrNoBean));
        // The signature is Md5Utils.encode over the action name, the same JSON sent as wParam, the
        // literal "1" and WActionBean.Md5, in that order, upper-cased. The JSON is serialized
        // again here, so any change to the bean between the two calls would break the match.
        String sign = Md5Utils.encode(WActionBean.forgetpwd + new Gson().toJson(yesOrNoBean).toString() + "1" + WActionBean.Md5).toUpperCase();
        request.add("wSign", sign);
        NWUtlis.StartRequest(request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                UserInformationBean result = new Gson().fromJson(response.get().toString(), UserInformationBean.class);
                // Only a parsed result with processId "0" counts as success; a null result or any
                // other id shows the failure toast.
                if (result == null || !"0".equals(result.getprocessId())) {
                    Toast.makeText(TwoSetpwd.this, "密码设置失败,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(TwoSetpwd.this, "密码设置成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // The application context stays valid even though this activity has usually
                // finished by the time the callback runs.
                Toast.makeText(getApplicationContext(), "密码设置失败,请重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }
}
