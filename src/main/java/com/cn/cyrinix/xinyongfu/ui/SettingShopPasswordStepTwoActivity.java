/*
 * Second step of setting a merchant payment password: compares a re-entered password with the
 * first entry received in the "password" intent extra and, on a match, sends it with the merchant
 * account through QueryInfo.queryInfo. The account comes from the "shop_id" preferences that
 * ShopActivity writes after login. The reply is parsed into ShopPayPasswordBean. A processId of
 * "0" shows a success dialog that returns RESULT_OK and marks the password as set in
 * MyApplication; any other value offers to restart from SettingShopPasswordStepOneActivity or to
 * close.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Toast;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.ShopPayPasswordBean;
import com.cn.cyrinix.xinyongfu.bean.payBean.shoperBean;
import com.cn.cyrinix.xinyongfu.pay.PwdEditText;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.QueryInfo;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.google.gson.Gson;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Response;

public class SettingShopPasswordStepTwoActivity extends BaseActivity {

    /**
     * Last parsed reply of the set-password request; only written and read inside onSucceed.
     */
    ShopPayPasswordBean sppb;
    private String yinshengbao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_shoppassword_step_two);
        initActionBar(-1, "再次输入商户支付密码", -1);

        Intent intent = getIntent();
        // First entry typed in the previous step, compared against the second entry on every Next
        // click.
        final String password_first = intent.getStringExtra("password");

        final Button btn_next = findViewById(R.id.btn_next);
        final Button btn_previous = findViewById(R.id.btn_previous);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is looked up on each click, so the comparison uses the current text
                // rather than a value captured at creation.
                PwdEditText pwdEditText = findViewById(R.id.pwdEditText);
                // An exact string match is required; a partial or empty second entry just fails
                // the match, because Next is not disabled before input finishes.
                if (password_first.equals(pwdEditText.getText().toString())) {
                    uploadingPayPassword(pwdEditText.getText().toString());
                } else {
                    Vibrator vibrator = (Vibrator) SettingShopPasswordStepTwoActivity.this.getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(100);
                    // On mismatch the phone vibrates for 100 ms and Previous gets the pressed
                    // style to point the user back to step one; nothing typed is cleared here.
                    btn_previous.setBackgroundResource(R.drawable.shape_btn_press_bind);
                    Toast.makeText(SettingShopPasswordStepTwoActivity.this, "两次输入的支付密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                }
            }
        });

        PwdEditText pwdEditText = findViewById(R.id.pwdEditText);
        // Finishing the password only restyles Next; it neither submits nor enables anything, so
        // submission still waits for a click.
        pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String psw) {
                btn_next.setBackgroundResource(R.drawable.shape_btn_press_bind);
            }
        });
        // Previous stays at alpha 0 for the 1000 ms start offset, then fades to 1 over 4000 ms,
        // reaching full opacity 5 s after it is first drawn; setFillAfter keeps it at 1
        // afterwards.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(4000);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setStartOffset(1000);
        btn_previous.setAnimation(alphaAnimation);

        findViewById(R.id.btn_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back only closes this screen, returning to whichever screen started it.
                finish();
            }
        });
    }

    private void uploadingPayPassword(String string) {
        shoperBean sb = new shoperBean();

        // Reads the account saved by ShopActivity after a successful merchant login; if none was
        // saved, the empty default is sent.
        SharedPreferences sddd = getSharedPreferences("shop_id", MODE_PRIVATE);
        String seller_account = sddd.getString("shop_id", "");
        sb.setSeller_account(seller_account);
        sb.setSeller_zfpwd(string);
        QueryInfo.queryInfo(WActionBean.SetShopPayPassword, sb, new OnResponseListener() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response response) {
                try {
                    Gson gson = new Gson();
                    sppb = gson.fromJson(response.get().toString(), ShopPayPasswordBean.class);
                    // Only a processId of "0" counts as success; any other value goes to the retry
                    // dialog, and a missing processId throws into the catch below.
                    if (sppb.getProcessId().equals("0")) {
                        DialogUtils.stopDialogShow(SettingShopPasswordStepTwoActivity.this);
                        new SweetAlertDialog(SettingShopPasswordStepTwoActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("提示")
                                .setContentText("支付密码设置成功，请牢记！")
                                .setConfirmText("确定")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // RESULT_OK is set before finish so a caller using
                                        // startActivityForResult learns the password was stored;
                                        // the app-wide flag is set in the same click.
                                        setResult(RESULT_OK);
                                        MyApplication.isSetPayPassword(true);
                                        finish();
                                    }
                                }).show();
                    } else {
                        DialogUtils.stopDialogShow(SettingShopPasswordStepTwoActivity.this);
                        new SweetAlertDialog(SettingShopPasswordStepTwoActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("提示")
                                .setContentText("设置支付密码失败，请检查网络连接或稍后重试，是否再次设置？")
                                .setConfirmText("确定")
                                .setCancelText("取消")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Retry restarts from step one and closes this step, so
                                        // the user types both entries again.
                                        Intent i = new Intent(SettingShopPasswordStepTwoActivity.this, SettingShopPasswordStepOneActivity.class);
                                        startActivity(i);
                                        finish();
                                    }
                                })
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or building the dialogs, such as malformed JSON,
                    // ends here with a generic toast and leaves the screen open.
                    Toast.makeText(SettingShopPasswordStepTwoActivity.this, "服务器错误，请稍候重试！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
                // Network-level failures show the exception text directly; no dialog appears and
                // the screen stays open.
                Toast.makeText(SettingShopPasswordStepTwoActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }
}
