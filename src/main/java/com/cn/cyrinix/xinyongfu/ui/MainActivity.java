/*
 * Main screen that hosts four tab fragments in one FrameLayout and switches between them with
 * check. check hides every fragment, greys every tab, highlights the chosen one and adds its
 * fragment on first use, otherwise only shows it. Tab clicks, EventBus Integer events and a
 * checkId extra on first resume all reach check. onCreate restores saved ids, records the previous
 * login state, opens tab 1, asks the server for a newer version, requests permissions and
 * registers for events. A static instance and handler let other code show the frozen-account
 * dialog. The update path runs dialog, download, signature check and install; pressing back twice
 * goes to the home screen.
 */
package com.cn.cyrinix.xinyongfu.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UpdateBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.VersionBean;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.cn.cyrinix.xinyongfu.fragment.ActFragment;
import com.cn.cyrinix.xinyongfu.fragment.HomeFragment;
import com.cn.cyrinix.xinyongfu.fragment.MineFragment;
import com.cn.cyrinix.xinyongfu.fragment.MoneyFragment;
import com.cn.cyrinix.xinyongfu.fragment.UserFragment;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.utils.AppApplicationMgr;
import com.cn.cyrinix.xinyongfu.utils.Base64Utils;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.DialogUtils;
import com.cn.cyrinix.xinyongfu.utils.MyDownloadManager;
import com.cn.cyrinix.xinyongfu.utils.MyLocation;
import com.cn.cyrinix.xinyongfu.utils.ReadText;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.utils.UpdateManager;
import com.cn.cyrinix.xinyongfu.utils.VersionCompare;
import com.cn.cyrinix.xinyongfu.utils.isNetworkConnected;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener for the four tab containers registered in setButtonListener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Device id from DeviceIDUtils, set again on each onCreate and kept static so other classes
     * can read it without an activity reference.
     */
    public static String szImei;
    /**
     * The eight tab views are filled by ButterKnife.bind in onCreate and nulled by the unbinder.
     * They stay package-visible because the binder assigns them directly.
     */
    @BindView(R.id.home_image)
    ImageView homeImage;
    @BindView(R.id.home_text)
    TextView homeText;
    @BindView(R.id.user_image)
    ImageView userImage;
    @BindView(R.id.user_text)
    TextView userText;
    @BindView(R.id.money_image)
    ImageView moneyImage;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.mine_image)
    ImageView mineImage;
    @BindView(R.id.mine_text)
    TextView mineText;
    private FrameLayout fragment;
    private RelativeLayout home, user, money, mine;
    private FragmentManager fm;
    public HomeFragment homeFragment;
    public ActFragment actFragment;
    public UserFragment userFragment;
    public Fragment moneyFragment;
    public Fragment mineFragment;
    /**
     * Static, so the double-press window is shared by every MainActivity instance. The Timer in
     * onBackPressed resets it to false.
     */
    private static boolean mBackKeyPressed = false;
    private boolean enabled = false;
    private boolean isOpenLocation = false;
    /**
     * Set in onCreate and cleared in onDestroy. The static showExitDJ builds its dialog on it, so
     * it is null whenever no MainActivity is alive.
     */
    public static MainActivity instance = null;

    private String creditScore;
    public View mView;

    /**
     * Computed once when the class loads. updateTXT downloads version.txt into this folder.
     */
    private static final String savePath = Environment.getExternalStorageDirectory().getPath() + "/updateXYF/";
    private ProgressDialog progressDialog;
    private FileOutputStream outputStream;
    private ProgressBar progressBar;
    private long thisCurrentSize;
    private int flags;

    /**
     * Static so the static handlerExit can write to them; both are assigned in onCreate.
     */
    private static SharedPreferences isLogSp, UserSp;
    /**
     * Holds the value of is_log/is as it was before onCreate overwrites that key with 3, so it
     * reflects the previous launch.
     */
    private static int loginState;


    /**
     * Lets onResume apply the checkId extra only on the first resume, not on every return to the
     * activity.
     */
    private boolean isFirst = true;
    /**
     * Fallback coordinates that StartLoaction forwards when locating fails. Each successful fix
     * replaces them.
     */
    private Double curr_latitude = 36.2091264845;
    private Double curr_longitude = 113.0672338107;
    public ImmersionBar immersionBar;


    /**
     * Filled by updateTXT from the downloaded version.txt.
     */
    VersionBean versionBean;
    private Gson gson;
    private ClipboardManager clipboardManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.getInstance().addActivity(this);
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // This runs before setContentView. getPermission below asks for the same coarse-location
        // permission again, with the same request code 100, if it is still missing.
        if (clipboardManager.hasPrimaryClip()) {
            /*剪切板有内容时申请定位权限*/
            callPermission();
        }
        setContentView(R.layout.activity_main);

        // Must run after setContentView and before check(1), which sets images and colours on the
        // bound views.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.colorPrimary).fitsSystemWindows(true).statusBarDarkFont(true);
        immersionBar.init();
        // Restores the saved tx and user id into MyApplication, so requests such as cheakUpDate,
        // which reads MyApplication.getTx, carry them.
        SharedPreferences preferences = getSharedPreferences("tx", MODE_PRIVATE);
        MyApplication.setTx(preferences.getString("tx", ""));
        SharedPreferences userid = getSharedPreferences("userid", MODE_PRIVATE);
        MyApplication.setUserId(userid.getString("userid", ""));
        gson = new Gson();

        instance = this;
        // Inflated with no parent, so mView is a detached copy of the home layout that is never
        // attached to this window.
        mView = View.inflate(getBaseContext(), R.layout.home_fragment, null);
        szImei = DeviceIDUtils.deviceID(this);
        initButton();
        setButtonListener();
        // The fragment manager and the immersionBar above must both exist before check(1) runs.
        fm = getSupportFragmentManager();
        isLogSp = getSharedPreferences("is_log", MODE_PRIVATE);
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);
        // The old value is kept in loginState before 3 is written; handlerExit later writes 2 to
        // the same key.
        loginState = isLogSp.getInt("is", 0);
        isLogSp.edit().putInt("is", 3).commit();
        // Opens the home tab; on this first call its fragment is created and added.
        check(1);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // These run in order: the server version check, camera and location permission requests,
        // writing the icon file, and EventBus registration. Registration lets onEvent switch tabs,
        // and onDestroy undoes it.
        cheakUpDate();
        getPermission();
        saveImage();
        EventBus.getDefault().register(this);
    }

    private void callPermission() {
        // Asks only for coarse location, and only when it is not yet granted. The toast says
        // nearby-shop data needs it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
            ToastUtils.showShortToastForCenter(this, "关闭定位权限将无法获取附近商城数据");
        }
    }

    /**
     * 百度定位
     */
    public void StartLoaction() {
        // Starts a MyLocation lookup. The listener receives either a failure message in obj4 or a
        // BDLocation with a fix.
        MyLocation myLocation = new MyLocation(getApplicationContext());
        myLocation.SetDataChangLinstener(new MyLocation.DataOKLinstener() {

            @Override
            public void okLinstener(String obj4, BDLocation location) {
                // Failure is recognised only by this exact message text. The clipboard is still
                // read, using the fallback or last-known coordinates.
                if ("获取地址失败，请检查网络链接".equals(obj4)) {
                    if (TextUtils.isEmpty(String.valueOf(curr_latitude))||TextUtils.isEmpty(String.valueOf(curr_longitude)))return;
                    // Takes the first clipboard item, then blanks the clipboard so a share code is
                    // acted on once. An item with no text returns before the clipboard is cleared.
                    ClipData.Item copyContent =clipboardManager.getPrimaryClip().getItemAt(0);
                    if (copyContent.getText()==null)return;
                    String copyContentStr =copyContent.getText().toString();
                    ClipData copyData= ClipData.newPlainText("Label", "");
                    clipboardManager.setPrimaryClip(copyData);
                    // A share code needs two ￥ marks, and the text between the first and last is
                    // Base64. For example 'xx￥QUJD￥yy' gives 'QUJD', which decodes to the shop id
                    // 'ABC'. The bytes become a String in the platform default charset.
                    if (copyContentStr.length()>=1&&copyContentStr.indexOf("￥")<copyContentStr.lastIndexOf("￥")){
                        String base64 = copyContentStr.substring(copyContentStr.indexOf("￥") + 1, copyContentStr.lastIndexOf("￥"));
                        byte[] decode = Base64Utils.decode(base64);
                        String re = new String(decode);
                        // The failure path opens CustomFlutterActivity at route ShopDetail, with
                        // the coordinates under the keys lat and lng.
                        Intent intent =new Intent(MainActivity.this,CustomFlutterActivity.class);
                        intent.putExtra("route","ShopDetail");
                        intent.putExtra("shopId",re);
                        intent.putExtra("lat",""+String.valueOf(curr_latitude));
                        intent.putExtra("lng",""+String.valueOf(curr_longitude));
                        startActivity(intent);
                    }
                } else {
                    // Stores the ad code globally and replaces the coordinates, so this fix is
                    // what the intent below and later callbacks use.
                    MyApplication.setAdCode(Integer.parseInt(location.getAdCode()));
                    curr_latitude = location.getLatitude();
                    curr_longitude = location.getLongitude();

                    if (TextUtils.isEmpty(String.valueOf(curr_latitude))||TextUtils.isEmpty(String.valueOf(curr_longitude)))return;
                    android.content.ClipData.Item copyContent =clipboardManager.getPrimaryClip().getItemAt(0);
                    if (copyContent.getText()==null)return;
                    String copyContentStr =copyContent.getText().toString();
                    android.content.ClipData copyData=android.content.ClipData.newPlainText("xinyongfu", "");
                    clipboardManager.setPrimaryClip(copyData);
                    if (copyContentStr.length()>=1&&copyContentStr.indexOf("￥")<copyContentStr.lastIndexOf("￥")){
                        String base64 = copyContentStr.substring(copyContentStr.indexOf("￥") + 1, copyContentStr.lastIndexOf("￥"));
                        byte[] decode = Base64Utils.decode(base64);
                        String re = new String(decode);
                        // The success path opens NewShopInfoActivity with the keys latitude and
                        // lotitude. These names differ from the failure path's, so any rename must
                        // match what each target reads.
                        Intent intent =new Intent(MainActivity.this, NewShopInfoActivity.class);
                        intent.putExtra("shopId",re);
                        intent.putExtra("latitude",""+String.valueOf(curr_latitude));
                        intent.putExtra("lotitude",""+String.valueOf(curr_longitude));
                        startActivity(intent);
                    }
                }
            }
        });
    }


    /**
     * 保存图片
     */
    private void saveImage() {
        // Writes the icon_main drawable as idon.jpg, at JPEG quality 90, into the xyftubiao folder
        // on external storage, creating the folder first. Any failure is only printed.
        try {
            String path = Environment.getExternalStorageDirectory().getPath() + "/xyftubiao/";
            File file = new File(path);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_main);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file1 = new File(path, "idon" + ".jpg");
            outputStream = new FileOutputStream(file1);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed whether or not writing succeeded; errors here are
            // also only printed.
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void getPermission() {
        // Camera and coarse location are requested separately, with request codes 123 and 100, and
        // only when not yet granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, 123);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }


    /**
     * 用于检查的更新
     */
    private void cheakUpDate() {

        // TreeMap keeps the query parameters sorted by key.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("tx", MyApplication.getTx());
        params.put("type", "0");
        RequestUtils.Get(UrlTestBean.TestUrl + "/public4/updateVersion.do", MainActivity.this, params, new RequestResultListener() {

            @Override
            public void onSuccess(String res, int code, Response response) {
                // Only an HTTP 200 reply is parsed; its version and download address are passed to
                // versionCompare.
                int statusCode = response.code();
                if (statusCode == 200) {
                    UpdateBean bean = new Gson().fromJson(res, UpdateBean.class);
                    versionCompare(bean.getVersion(), bean.getAddress());
                }
            }

        });
    }


    /**
     * 比较版本的大小
     *
     * @param version2
     */
    private void versionCompare(String version2, String url) {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Reads the installed versionName. Only a result of 1 from compareVersion(server,
            // installed) opens the update dialog; any other result does nothing.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version1 = packageInfo.versionName;
            if (VersionCompare.compareVersion(version2, version1) == 1) {
                showDialogForUpdate(url);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * 初始化button
     */
    private void initButton() {
        // The four tab containers are looked up by hand rather than bound. The getters near the
        // end of the class read their first child.
        fragment = (FrameLayout) findViewById(R.id.fragment);
        home = (RelativeLayout) findViewById(R.id.home);
        user = (RelativeLayout) findViewById(R.id.user);
        money = (RelativeLayout) findViewById(R.id.money);
        mine = (RelativeLayout) findViewById(R.id.mine);

    }

    /**
     * 给按钮添加监听
     */
    private void setButtonListener() {
        home.setOnClickListener(this);
        user.setOnClickListener(this);
        money.setOnClickListener(this);
        mine.setOnClickListener(this);
    }

    /**
     * 更新TXT的对应信息
     */
    public void updateTXT() {
        // Initialises NoHttp on each call, then queues a download of version.txt into savePath
        // under what id 1. The flags passed here are those of NoHttp's download request.
        NoHttp.initialize(getApplication());
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(WActionBean.UpdateApp, savePath,
                "version.txt", false, true);
        NoHttp.newDownloadQueue().add(1, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders, long allCount) {

            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {

            }

            @Override
            public void onFinish(int what, String filePath) {
                // Once the download finishes, the file's JSON becomes versionBean. An equal
                // version returns early, and only a result of 1 from compareVersion runs updateAPP
                // with the url and description. Any exception, including an unreadable file, is
                // reported to MobclickAgent and shown as a network toast.
                try {
                    String json = ReadText.readTxt("version.txt");
                    versionBean = gson.fromJson(json, VersionBean.class);
                    String versionName = null;
                    // A failed lookup leaves versionName null, so the equals check is false and
                    // compareVersion decides.
                    try {
                        versionName = getVersionName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (versionBean.getVersion().equals(versionName)) {
                        return;
                    } else if (VersionCompare.compareVersion(versionBean.getVersion(), versionName) == 1) {
                        updateAPP(versionBean.getUrl(), versionBean.getDescription());
                    }
                } catch (Exception e) {
                    MobclickAgent.reportError(MainActivity.this, e);
                    Toast.makeText(MainActivity.this, "请检查网络连接哦", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onDownloadError(int what, Exception exception) {

            }

            @Override
            public void onCancel(int what) {

            }
        });


    }


    private String getVersionName() throws Exception {
        // 包管理器
        PackageManager packageManager = getPackageManager();
        // 包信息
        PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // 返回版本号
        return packageInfo.versionName;
    }


    /*
    更新APP
     */
    public void updateAPP(String url, String description) {
        // UpdateManager receives the remote url and description and handles the prompt from there.
        UpdateManager updateManager = new UpdateManager(this);
        updateManager.checkUpdateInfo(url, description);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the MobclickAgent setup in onCreate so analytics see this activity pause.
        MobclickAgent.onPause(this);
    }

    /**
     * 处理点击事件
     *
     * @param i 点击哪个
     */
    public void check(int i) {
        // Every call hides all existing tab fragments and greys all four tabs before highlighting
        // tab i. A value outside 1 to 4 leaves everything hidden and grey, but the transaction
        // still commits.
        FragmentTransaction ft = fm.beginTransaction();
        hideFragment(ft);
        replaceGray();
        switch (i) {
            case 1:
                homeImage.setImageResource(R.drawable.home_blue);
                homeText.setTextColor(Color.parseColor("#2d94ee"));
                immersionBar.statusBarColor(R.color.colorPrimary).navigationBarColor(R.color.colorPrimary).fitsSystemWindows(false).statusBarDarkFont(true);
                immersionBar.init();
                // Each fragment is created and added once and only shown afterwards.
                // onAttachFragment fills these fields when the manager attaches fragments, which
                // keeps this branch from adding a second copy.
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fragment, homeFragment);
                } else {
                    // Returning to the home tab refreshes it through the static
                    // HomeFragment.Instence when that is set.
                    if (HomeFragment.Instence != null) {
                        HomeFragment.Instence.AutoRefresh();
                    }
                    ft.show(homeFragment);
                }
                break;
            case 2:
                userImage.setImageResource(R.drawable.user_blue);
                userText.setTextColor(Color.parseColor("#2d94ee"));
                // Tabs 2 and 3 use a transparent status bar, while tabs 1 and 4 colour it with
                // colorPrimary.
                immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
                if (actFragment == null) {
                    actFragment = new ActFragment();
                    ft.add(R.id.fragment, actFragment);
                } else {
                    ft.show(actFragment);
                }
                break;
            case 3:
                moneyImage.setImageResource(R.drawable.money_blue);
                moneyText.setTextColor(Color.parseColor("#2d94ee"));
                immersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
                if (moneyFragment == null) {
                    moneyFragment = new MoneyFragment();
                    ft.add(R.id.fragment, moneyFragment);
                } else {
                    ft.show(moneyFragment);
                }
                break;
            case 4:
                mineImage.setImageResource(R.drawable.mine_blue);
                mineText.setTextColor(Color.parseColor("#2d94ee"));
                immersionBar.statusBarColor(R.color.colorPrimary).navigationBarColor(R.color.colorPrimary).fitsSystemWindows(false).statusBarDarkFont(true);
                immersionBar.init();
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.fragment, mineFragment);
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        ft.commit();
    }


    /**
     * 把所有按钮的图片和文字恢复为灰色
     */
    private void replaceGray() {
        homeImage.setImageResource(R.drawable.home_grey);
        homeText.setTextColor(Color.parseColor("#999999"));
        userImage.setImageResource(R.drawable.user_grey);
        userText.setTextColor(Color.parseColor("#999999"));
        moneyImage.setImageResource(R.drawable.money_grey);
        moneyText.setTextColor(Color.parseColor("#999999"));
        mineImage.setImageResource(R.drawable.mine_grey);
        mineText.setTextColor(Color.parseColor("#999999"));
    }


    /**
     * 隐藏碎片
     *
     * @param ft
     */
    private void hideFragment(FragmentTransaction ft) {
        // The null checks skip tabs that were never opened.
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }

        if (actFragment != null) {
            ft.hide(actFragment);
        }
        if (moneyFragment != null) {
            ft.hide(moneyFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }

    }

    /**
     * 能够让状态栏变透明
     */
    public void transparencyBar() {

        // From API 21, the translucent flags are cleared and the window lays out full screen
        // behind transparent status and navigation bars. On 19 and 20, only the translucent status
        // flag is set; below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void onClick(View v) {
        // The tab switch commits inside check, so it happens even offline. This second transaction
        // is empty, and the network check decides only between committing it and showing a toast.
        FragmentTransaction ft = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.home:
                check(1);
                break;
            case R.id.user:
                check(2);
                break;
            case R.id.money:
                check(3);
                break;
            case R.id.mine:
                check(4);
                break;
            default:
                break;
        }
        if (isNetworkConnected.isNetworkConnected(this)) {
            ft.commit();
        } else {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 重写onKeyDown，返回键按两次退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and consumed, so this key never triggers the default
        // finish.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void replaceMain() {
        // Brings up the launcher home screen in a new task instead of finishing, so this activity
        // stays in its task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(home);
    }


    /**
     * 点击两次返回键退出程序
     */
    @Override
    public void onBackPressed() {
        // A second press within 2000 ms of the first leaves to the home screen. Each first press
        // schedules its own Timer to reset the flag, and the Timer ends with it.
        if (!mBackKeyPressed) {
            Toast.makeText(MainActivity.this
                    , "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread after 2000 ms; cancel then ends that thread.
                    mBackKeyPressed = false;
                    timer.cancel();
                }
            }, 2000);
        } else {
            // The second press within the window goes to the home screen without finishing the
            // activity.
            replaceMain();
        }
    }


    /**
     * The no-argument Handler binds to the looper of the thread that loads the class. Only a
     * message with what 2 acts: it marks the account frozen by setting is_log/is to 2 and
     * ID/isLogShop to false, then shows the dialog.
     */
    public static Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                isLogSp.edit().putInt("is", 2).commit();
                UserSp.edit().putBoolean("isLogShop", false).commit();
                showExitDJ();
            }
        }
    };

    /**
     * 用户被冻结时显示的弹窗
     */
    public static void showExitDJ() {
        // Built on the static instance, so a live MainActivity is required. Touching outside and
        // back do not close it; only its exit button does, which calls UserExit.exit.
        android.app.AlertDialog dlgExit = new android.app.AlertDialog.Builder(instance).create();
        dlgExit.setCanceledOnTouchOutside(false);
        dlgExit.setCancelable(false);
        dlgExit.setTitle(" 温馨提示");
        dlgExit.setMessage("尊敬的用户，您的账号已被冻结。如有疑问请联系客服：0000-1234567  【信用付——示例科技】");
        dlgExit.setButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(instance, "请稍候", Toast.LENGTH_SHORT).show();
                UserExit.exit(instance);
            }
        });
        dlgExit.show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Integer i) {
        Log.e("sjdhfuisefsefse", "" + i);
        check(i);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing instance keeps showExitDJ from using a destroyed activity. OkGo requests tagged
        // with this activity are cancelled, and the EventBus registration from onCreate is undone.
        instance = null;
        DialogUtils.stopDialogShow(this);
        //移除挂载的activity的所有request请求。
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each field is filled only while it is still null, so the first attached fragment of each
        // type is kept and check shows it instead of adding another.
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
        } else if (actFragment == null && fragment instanceof ActFragment) {
            this.actFragment = (ActFragment) fragment;
        } else if (moneyFragment == null && fragment instanceof MoneyFragment) {
            this.moneyFragment = fragment;
        } else if (mineFragment == null && fragment instanceof MineFragment) {
            this.mineFragment = fragment;
        }
    }


    /**
     * 更新提示框
     *
     * @param address 下载地址
     */
    private void showDialogForUpdate(String address) {
        // Resets the size counter and asks for storage through AndPermission without waiting for
        // the answer before building the dialog.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        View viewDialog = View.inflate(this, R.layout.dialog_update, null);
        thisCurrentSize = 0;
        AndPermission.with(this).permission(Permission.STORAGE).start();
        viewDialog.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The update button closes this dialog and starts the download. onBefore creates
                // the progress dialog that the later callbacks update or dismiss.
                dialog.dismiss();

                MyDownloadManager.start(address, MainActivity.this, new com.cn.cyrinix.xinyongfu.listener.DownloadListener() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        showUpdateDialog();
                    }

                    @Override
                    public void onSuccess(File s, Call call, Response response) {
                        // The downloaded file is installed only if isOwnPackageArchive accepts it;
                        // otherwise a verification-failed toast appears.
                        progressDialog.dismiss();
                        if (!isOwnPackageArchive(s.getPath())) {
                            ToastUtils.showShortToastForCenter(MainActivity.this, "安装包校验失败");
                            return;
                        }
                        ToastUtils.showShortToastForCenter(MainActivity.this, "下载完成");
                        AppApplicationMgr.installApk(MainActivity.this, s.getPath());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        progressDialog.dismiss();
                        ToastUtils.showShortToastForCenter(MainActivity.this, "下载未完成，请检查是否开启存储权限");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is scaled by 100 for the bar, so 0.42 becomes 42.
                        progressDialog.setProgress((int) (progress * 100));
                    }
                });
            }
        });
        // Back presses do not close this dialog.
        dialog.setCancelable(false);
        dialog.setContentView(viewDialog);

        dialog.show();
    }

    /**
     * Accepts an archive only if it parses, carries this app's package name and has signatures.
     * Its signature array must also equal the installed app's element by element and in order.
     * Every other case, including a failed lookup, returns false.
     */
    private boolean isOwnPackageArchive(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showUpdateDialog() {
        // Builds a new non-cancellable horizontal bar on each call and stores it in the field that
        // the download callbacks use.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 400, location permission is requested again through AndPermission if it is
        // still missing. Other results only reach the superclass.
        if (requestCode == 400) {
            if (!AndPermission.hasPermission(this, Permission.LOCATION)) {
                AndPermission.with(this).permission(Permission.LOCATION).start();
            }

        }

    }

    public ImageView getHome() {
        // Each getter returns the first child of a tab container cast to ImageView. A layout whose
        // first child is another view type makes the cast throw.
        return (ImageView) home.getChildAt(0);
    }

    public ImageView getUser_2() {
        return (ImageView) user.getChildAt(0);
    }

    public ImageView getMoney() {
        return (ImageView) money.getChildAt(0);
    }

    public ImageView getMine() {
        return (ImageView) mine.getChildAt(0);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume only, a checkId extra picks the starting tab; for example, "3" opens
        // the money tab. The extra must be numeric text, because parseInt throws otherwise.
        if (getIntent() != null) {
            String checkId = getIntent().getStringExtra("checkId");
            if (isFirst) {
                if (!TextUtils.isEmpty(checkId)) {
                    check(Integer.parseInt(checkId));
                }
                isFirst = false;
            }
        }
    }

}
