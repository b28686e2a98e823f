/*
 * Launch screen that restores saved login data into MyApplication, waits one second, then routes
 * the user. On the first run a service agreement dialog must be accepted before the map SDK is
 * initialized; declining leads to a second dialog that either exits the app or reopens the
 * agreement. After consent, a stored "is" value below 1 sends the user to WelcomeActivity and
 * stores 1, while higher values go through selectActivity. Each route starts the next activity and
 * finishes this one.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.view.SweetAlertDialog;
import com.cn.cyrinix.xinyongfu.view.dialog.ServiceAgreementDialog;
import com.cn.cyrinix.xinyongfu.widget.MyScrollView;
import com.cn.cyrinix.xinyongfu.widget.SelectDialog;
import com.gyf.barlibrary.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mSplashView;
    private SharedPreferences sp;
    /**
     * The initial 2 is overwritten in onCreate by the stored value, which defaults to 0 when
     * nothing was saved.
     */
    private int isLog = 2;
    //1，游客，2,没登陆，3，登陆，4，正常进入
    private ImageView splash_one, splash_five, splash_three, splash_for, splash_two;
    private MyScrollView MVP;
    private static int is = 0;
    private SweetAlertDialog sweetAlertDialog;
    private Disposable timerDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this activity is not the root of its task it finishes at once, for example when it
        // is started on top of a task that is already running, so the splash is not shown again.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
        sp = getSharedPreferences("is_log", MODE_PRIVATE);
        mSplashView = findViewById(R.id.mSplashView);
        Glide.with(this)
                .load(R.drawable.splash)
                .skipMemoryCache(true)
                .into(mSplashView);

        SharedPreferences sharedPreferences = getSharedPreferences("tx", Context.MODE_PRIVATE);
        String tx = sharedPreferences.getString("tx", "");
        SharedPreferences sharedPreference_three = getSharedPreferences("userid", Context.MODE_PRIVATE);
        String userid = sharedPreference_three.getString("userid", "0");
        SharedPreferences sharedPreferences_three = getSharedPreferences("mobile", Context.MODE_PRIVATE);
        String mobile = sharedPreferences_three.getString("mobile", "");
        SharedPreferences sharedPreferences_one = getSharedPreferences("first", Context.MODE_PRIVATE);
        // first stays 0 until the agreement is accepted in showFirstDialog.
        int first_one = sharedPreferences_one.getInt("first", 0);

        MyApplication.setTx(tx);
        MyApplication.setUserId(userid);
        MyApplication.setMobile(mobile);

        sp = getSharedPreferences("is_log", MODE_PRIVATE);
        isLog = sp.getInt("is", 0);
        // The one-second delay runs on the io scheduler and delivers to the main thread, so the
        // routing below can start activities and show dialogs.
        timerDisposable = Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

                if (first_one == 0) {
                    showFirstDialog();
                    return;
                }
                // The map SDK is told about privacy consent before initialize, in this path and in
                // the agreement path alike.
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                SDKInitializer.initialize(getApplicationContext());
                if (isLog < 1) {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                    finish();
                    // Storing 1 makes the next launch skip WelcomeActivity and go through
                    // selectActivity(1), the tourist screen.
                    sp.edit().putInt("is", 1).commit();
                } else {
                    selectActivity(isLog);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }


    private void showFirstDialog() {
        // Declining dismisses this dialog and shows the second one; accepting initializes the SDK,
        // stores first as 1 and routes exactly like the timer callback.
        new ServiceAgreementDialog(this, R.style.MyDialog).cancelAble(false).setCancelClick(new Function1<ServiceAgreementDialog, Unit>() {
            @Override
            public Unit invoke(ServiceAgreementDialog serviceAgreementDialog) {
                serviceAgreementDialog.dismiss();
                showSeconedDialog();

                return null;
            }
        }).setClick(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                SDKInitializer.setAgreePrivacy(getApplicationContext(), true);
                SDKInitializer.initialize(getApplicationContext());
                getSharedPreferences("first", Context.MODE_PRIVATE)
                        .edit().putInt("first", 1).commit();
                Log.e("sufehiufsefsef", "" + isLog);
                if (isLog < 1) {
                    startActivity(new Intent(SplashActivity.this, WelcomeActivity.class));
                    finish();
                    sp.edit().putInt("is", 1).commit();

                } else {
                    selectActivity(isLog);
                }
                return null;
            }
        }).show();
    }


    /**
     * The right button reopens the agreement dialog and the left one calls Baseexit, so the user
     * moves between the two dialogs until they accept or leave.
     */
    private void showSeconedDialog() {
        new SelectDialog(this).setContentText("若您不同意此协议与政策，很遗憾我们将无法为您提供服务。")
                .setLeftText("退出应用").setRightText("查看协议").setOnclickListener(new Function1<SelectDialog, Unit>() {
            @Override
            public Unit invoke(SelectDialog selectDialog) {
                selectDialog.dismiss();
                showFirstDialog();
                return null;
            }
        }).setOnLeftclickListener(new Function1<SelectDialog, Unit>() {
            @Override
            public Unit invoke(SelectDialog selectDialog) {
                Baseexit();
                return null;
            }
        }).show();
    }


    private void initVP() {
    }

    /**
     * Values 1, 2 and 4 set tourist mode and open TouristPatternActivity with the tourist extra; 3
     * opens MainActivity. Any other value matches no case, starts nothing and leaves the splash
     * open.
     */
    private void selectActivity(int isLog) {
        switch (isLog) {
            case 1://游客模式
                MyApplication.getInstance().setTourist(true);
                Intent intent = new Intent(SplashActivity.this, TouristPatternActivity.class);
                intent.putExtra("tourist", true);
                setArcsProgressBarData(intent);
                break;
            case 2://未登录
                MyApplication.getInstance().setTourist(true);
                Intent intent1 = new Intent(SplashActivity.this, TouristPatternActivity.class);
                intent1.putExtra("tourist", true);
                setArcsProgressBarData(intent1);
                break;
            case 3://已登录

                setArcsProgressBarData(new Intent(SplashActivity.this, MainActivity.class));
                break;
            case 4://正常进入
                MyApplication.getInstance().setTourist(true);
                Intent intent4 = new Intent(SplashActivity.this, TouristPatternActivity.class);
                intent4.putExtra("tourist", true);
                setArcsProgressBarData(intent4);
                break;

        }


    }

    @Override
    public void onClick(View v) {
        // A click opens LogActivity in tourist mode and closes the splash.
        MyApplication.getInstance().setTourist(true);
        setArcsProgressBarData(new Intent(SplashActivity.this, LogActivity.class));

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Disposing the timer stops its callback from routing or showing dialogs after the
        // activity is gone; it is null when onCreate returned early.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Starts the given intent and finishes this activity, so the splash is removed from the back
     * stack.
     */
    public void setArcsProgressBarData(final Intent data) {

        startActivity(data);
        finish();
    }

}
