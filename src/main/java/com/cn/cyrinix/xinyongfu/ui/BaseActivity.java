/*
 * Base class for the app's activities. onCreate locks portrait, signals app start to the push
 * agent, builds the progress HUD, reloads "tx" and the user id from SharedPreferences when
 * MyApplication holds empty strings, and adds the activity to a static list. Subclasses then use
 * helpers for the toolbar or custom action bar, progress, toasts, error toasts and animated
 * navigation. onDestroy cancels OkGo requests tagged with the activity and drops it from the list,
 * and Baseexit finishes everything still listed. initActionBarClick must run before initActionBar,
 * because the listeners are read when the bar is built.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zhy.autolayout.AutoLayoutActivity;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * activity的基类
 */
public class BaseActivity extends AutoLayoutActivity {
    private int netMobile;
    private Toast toast;
    private KProgressHUD mKProgressHUD;
    private StatusLayoutManager mStatusLayoutManager;
    private View.OnClickListener left_click;
    private View.OnClickListener right_click;
    protected RelativeLayout actionBar;
    private int startX = 0;
    private int endX = 0;
    private int moveX = 0;
    /**
     * Shared by every activity in the process; an entry stays until that activity's onDestroy, and
     * the same activity can appear more than once.
     */
    private static List<AppCompatActivity> mList = new LinkedList<AppCompatActivity>();
    /**
     * -1 is passed straight to the builder; a subclass must set its own layout before calling
     * setRootView, because the value is read only when the manager is built.
     */
    protected int mEmptyLayout = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置不可横屏
        PushAgent.getInstance(this).onAppStart();
        // Built once per activity and reused by showPregress and dismissProgress; not cancellable,
        // so back cannot hide it while a request runs.
        mKProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("请稍后")
                .setCancellable(false)
                .setAnimationSpeed(2);
        // An empty in-memory value is refilled from the "tx" preference file, using "0" when the
        // key was never stored.
        if (MyApplication.getTx().equals("")) {
            SharedPreferences sp = getApplicationContext().getSharedPreferences("tx", Context.MODE_PRIVATE);
            String tx = sp.getString("tx", "0");
            MyApplication.setTx(tx);
        }
        // Checks getUserId_2 but restores through setUserId, defaulting to "0" when no "userid"
        // preference exists.
        if (MyApplication.getUserId_2().equals("")){
            SharedPreferences sp = getApplicationContext().getSharedPreferences("userid", Context.MODE_PRIVATE);
            String id = sp.getString("userid", "0");
            MyApplication.setUserId(id);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Fade());
        }
        //将当前activity添加到集合中

        addActivity(BaseActivity.this);
    }


    //获得当前类
    public static BaseActivity getInstance(){

        // The new object is never created by the system and holds no screen state; it is only
        // useful for reaching the static list through addActivity.
        BaseActivity myActivity = new BaseActivity();
        return myActivity;
    }

    /**
     *  把Activity加到提前定义好的队列当中
     */
    public void addActivity(AppCompatActivity mActivity) {
        mList.add(mActivity);
    }

    //添加rootview
    protected void setRootView(View rootView) {
        // Must run before showEmptyView, which otherwise dereferences a null manager.
        mStatusLayoutManager = new StatusLayoutManager.Builder(rootView)
                .setEmptyLayout(mEmptyLayout)
                .build();
    }

    //子类调用该方法，获取toolbar，设置标题，设置返回事件
    protected void initToolBar(Toolbar toolbar, String title) {
        //设置标题
        ((TextView) (toolbar.getChildAt(1))).setText(title);
        //设置setSupportActionBar，便于activity集成
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here; the default title is hidden so only the TextView at child index 1 shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


    }

    //处理菜单栏item的点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every menu item finishes the activity, including the up arrow enabled in initToolBar.
        finish();
        return super.onOptionsItemSelected(item);
    }

    //自定义状态栏颜色
    protected void whiteBar() {
        ImmersionBar
                .with(this)
                .statusBarColor("#ffffff")
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    public void showPregress() {
        mKProgressHUD.show();
    }

    public void dismissProgress() {
        // Guards against dismissing a HUD that was never shown.
        if (mKProgressHUD.isShowing())
            mKProgressHUD.dismiss();
    }

    public void showToast(String message) {
        ToastUtils.showShortToastForCenter(this, message);
    }

    protected void showEmptyView() {
        mStatusLayoutManager.showEmptyLayout();
    }

    public void Baseexit() {
        // finish only schedules destruction, so the onDestroy removals run after this loop rather
        // than while it iterates.
        for (AppCompatActivity baseActivity : mList) {
            if (baseActivity != null)
                baseActivity.finish();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    //统一请求错误提示
    public void showError(Throwable throwable) {
        // Network failures share one message and timeouts get their own; a RuntimeException shows
        // its own message, and any other type shows nothing. Example: a SocketTimeoutException
        // does not match the first two checks and ends in "请求超时".
        if (throwable instanceof UnknownHostException){
            ToastUtils.showShortToastForCenter(this, "无法连接网络，请检查您的网络连接");
        }else if (throwable instanceof ConnectException){
            ToastUtils.showShortToastForCenter(this, "无法连接网络，请检查您的网络连接");
        }else if (throwable instanceof SocketTimeoutException || throwable instanceof TimeoutException){
            ToastUtils.showShortToastForCenter(this, "请求超时");
        }else if (throwable instanceof SocketException){
            ToastUtils.showShortToastForCenter(this, "无法连接网络，请检查您的网络连接");
        }else if (throwable instanceof RuntimeException){
            ToastUtils.showShortToastForCenter(this, throwable.getMessage());
        }
    }

    protected void initActionBar(int left, String title, int right) {
        actionBar = findViewById(R.id.include_actionBar);
        ImageView iv_actionBar_left = actionBar.findViewById(R.id.iv_actionBar_left);
        // -1 selects the default back icon, which finishes the activity; any other value is used
        // as a drawable with the listener stored earlier.
        if (left == -1) {
            iv_actionBar_left.setBackgroundResource(R.drawable.ic_back);
            iv_actionBar_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            iv_actionBar_left.setBackgroundResource(left);
            // left_click is whatever initActionBarClick stored before this call; if it was never
            // called, no listener is set.
            iv_actionBar_left.setOnClickListener(left_click);
        }

        TextView tv_title = actionBar.findViewById(R.id.tv_title);
        tv_title.setText(title);

        ImageView iv_actionBar_right = actionBar.findViewById(R.id.iv_actionBar_right);
        // With -1 the right icon is hidden and no listener is attached.
        if (right == -1) {
            iv_actionBar_right.setVisibility(View.GONE);
        } else {
            iv_actionBar_right.setVisibility(View.VISIBLE);
            iv_actionBar_right.setBackgroundResource(right);
            iv_actionBar_right.setOnClickListener(right_click);
        }
    }


    protected void initActionBarClick(View.OnClickListener left_click, View.OnClickListener right_click) {
        this.left_click = left_click;
        this.right_click = right_click;
    }
    public void toast(String msg) {
        // One Toast is reused, so quick repeated calls replace its text instead of queuing several
        // toasts.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    protected void startActivityWithAnimation(Class<?> cls) {
        // makeSceneTransitionAnimation is only called on Jelly Bean or newer; older devices start
        // the activity without options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(new Intent(this, cls), ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(new Intent(this, cls));
        }
    }


    protected void startActivityWithAnimation(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());
        } else {
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests whose tag is this activity, so their callbacks do not
        // reach a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        // removeAll with a singleton removes every occurrence, including the second entry added by
        // subclasses that register themselves again.
        mList.removeAll(Collections.singleton(this));
    }



    /**
     * 让字体不随系统字体大小改变
     * */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // A default Configuration has font scale 1.0, so text ignores the system font size;
        // applied on every getResources call, and every other field is reset to its default as
        // well.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * 统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause are paired so the analytics agent can measure how long each page
        // stays in the foreground.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
