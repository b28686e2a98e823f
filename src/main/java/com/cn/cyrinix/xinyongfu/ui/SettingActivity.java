/*
 * Settings screen of the personal center. onCreate wires rows that open other activities, several
 * of which also log a MobclickAgent event. It also wires a version label and a switch whose state
 * is flipped by a delayed task rather than by the touch itself. Changing the phone number depends
 * on the credit score held in MyApplication, which is read again on every click. Logout and
 * account closing both end in UserExit.exit; account closing gets there only through the success
 * callback of the closeAcct request.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Switch;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.BaseRep;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.NetUtil;
import com.cn.cyrinix.xinyongfu.utils.SaveYsbLogUtil;
import com.cn.cyrinix.xinyongfu.utils.ShowDialogForRealName;
import com.cn.cyrinix.xinyongfu.widget.ChangeUrlDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 个人中心==》设置界面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private SharedPreferences UserSp;
    private SharedPreferences sp;
    /**
     * Copied from MyApplication on every onResume; the click handlers below read
     * MyApplication.getCreditScore() directly instead of this field.
     */
    private int creditScore;
    private SharedPreferences sp_log;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        exitSP();
        findViewById(R.id.ll_manage_password).setOnClickListener(this);
        findViewById(R.id.ll_change_phone).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.btn_quit).setOnClickListener(this);
        findViewById(R.id.ll_feedback).setOnClickListener(this);
        findViewById(R.id.ll_grade).setOnClickListener(this);
        findViewById(R.id.iv_back_particulars).setOnClickListener(this);
        findViewById(R.id.ll_cancel).setOnClickListener(this);

        // 发送错误日志
        findViewById(R.id.mSendError).setOnClickListener(view -> SaveYsbLogUtil.INSTANCE.send());

        //转换baseUrl
        findViewById(R.id.mChangeUrl).setOnClickListener(view -> new ChangeUrlDialog(this).show());

        // The three LookNegotiateActivity entries differ only in the "loadType" extra ("0", "1",
        // "6"), which that activity receives as a string; service2 opens
        // PersonalInfoCollectionActivity with no extras.
        findViewById(R.id.service).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LookNegotiateActivity.class);
                intent.putExtra("loadType", "0");
                startActivity(intent);
            }
        });
        findViewById(R.id.service1).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LookNegotiateActivity.class);
                intent.putExtra("loadType", "1");
                startActivity(intent);
            }
        });
        findViewById(R.id.service2).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, PersonalInfoCollectionActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.service3).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, LookNegotiateActivity.class);
                intent.putExtra("loadType","6");
                startActivity(intent);
            }
        });

        //延时一秒后切换开关状态
        final Switch mSwitch = (Switch) findViewById(R.id.mSwitch);
        // Returning true consumes every touch, so the Switch never toggles on its own. Instead a
        // progress indicator is shown and, 1000 ms later, the switch is set to the opposite of the
        // state read at touch time. For example, checked at touch becomes unchecked after one
        // second.
        mSwitch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                showPregress();

                // The branch is chosen from the state at the moment of the touch, not from the
                // state when the delayed task runs.
                if (mSwitch.isChecked()) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSwitch.setChecked(false);
                                    dismissProgress();
                                }
                            });
                        }
                    }, 1000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mSwitch.setChecked(true);
                                    dismissProgress();
                                }
                            });
                        }
                    }, 1000);
                }


                return true;
            }
        });

        // The label reads "V " plus the package versionName, e.g. "V 1.2.0". If the package lookup
        // throws, the exception is only printed and the label keeps its layout text.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView name=findViewById(R.id.mTvVersionName);
            name.setText("V "+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the "BitmapUrl", "is_log" and "ID" preference files in private mode and keeps the
     * handles in the fields above.
     */
    private void exitSP() {
        sp = getSharedPreferences("BitmapUrl", MODE_PRIVATE);
        sp_log = getSharedPreferences("is_log", MODE_PRIVATE);
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.iv_back_particulars:
                finish();
                break;
            case R.id.ll_about:
                startActivityWithAnimation(new Intent(this, AboutUsActivity.class));
                MobclickAgent.onEvent(SettingActivity.this, "setting_about");
                break;
            case R.id.ll_manage_password:
                Intent intent=new Intent(this, ModifyPassword.class);
                // The current credit score is passed to ModifyPassword as the "creditScore" extra.
                intent.putExtra("creditScore", MyApplication.getCreditScore());
                startActivity(intent);

                MobclickAgent.onEvent(SettingActivity.this, "setting_pwd");
                break;
            case R.id.ll_change_phone:
                // A credit score of 2 or more opens ModifyPhoneActivity and logs "setting_tel"; a
                // lower score, e.g. 1, shows the real-name dialog instead and logs nothing.
                if (MyApplication.getCreditScore() >= 2) {
                    Intent intent1 = new Intent(this, ModifyPhoneActivity.class);
                    intent1.putExtra("creditScore", MyApplication.getCreditScore());
                    startActivity(intent1);
                    MobclickAgent.onEvent(SettingActivity.this, "setting_tel");
                } else {
                    ShowDialogForRealName.show(SettingActivity.this);
                }
                break;
            case R.id.ll_feedback:
                startActivityWithAnimation(new Intent(this, FeedbackActivity.class));
                MobclickAgent.onEvent(SettingActivity.this, "setting_feedback");
                break;
            case R.id.ll_cancel:
                //注销账号
                DialogUtils.dialogWaringTwo(this, "注销账号将消除您的所有信息", "否", "是", new DialogButton2Listener() {
                    @Override
                    public void button1(Dialog dialog) {//否
                        dialog.dismiss();
                    }

                    @Override
                    public void button2(Dialog dialog) {
                        //调用注销账号接口
                        dialog.dismiss();
                        to_cancel();
                    }
                });
                break;
            case R.id.btn_quit:
                MobclickAgent.onEvent(SettingActivity.this, "setting_logout");
                exit();
                break;
        }
    }

    /**
     * Sends a GET to /b2c/mine/closeAcct with an empty parameter map after showing progress. Only
     * the first callback acts, calling UserExit.exit; the second and third callbacks return null
     * and do nothing.
     */
    private void to_cancel() {
        showPregress();
        TreeMap<String, String> map = new TreeMap<>();
        NetUtil.INSTANCE.get(UrlTestBean.TestUrl + "/b2c/mine/closeAcct", this, map, Object.class, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke (BaseRep<Object> data){
                UserExit.exit(SettingActivity.this);
                return null;
            }
        }, new Function1<BaseRep<Object>, Unit>() {
            @Override
            public Unit invoke (BaseRep<Object> data){
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke () {
                return null;
            }
        });
    }
    /**
     * 退出对话框
     */
    public void exit() {
        // Built with create() and the older setButton/setButton2 calls. Confirming runs
        // BaseActivity.getInstance().Baseexit() first and then UserExit.exit; cancelling only
        // dismisses the dialog.
        final AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setMessage("确定要退出吗？");
        isExit.setButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseActivity.getInstance().Baseexit();
                UserExit.exit(SettingActivity.this);
            }
        });
        isExit.setButton2("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                isExit.dismiss();
            }
        });
        isExit.show();
    }

    @Override
    protected void onResume() {
        super .onResume();
        // Refreshes the cached score whenever the screen returns to the foreground, e.g. after the
        // user comes back from another screen.
        creditScore = MyApplication.getCreditScore();
    }
}
