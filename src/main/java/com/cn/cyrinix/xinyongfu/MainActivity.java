/*
 * Hosts four bottom-tab fragments in one container and switches between them, tinting the chosen
 * tab blue and restyling the status bar for each tab. onCreate copies the stored tx and user id
 * into MyApplication, binds the tab views, rewrites the "is" flag and opens tab 1; onResume may
 * open another tab once, from the "checkId" extra. A city reported through sendData is pushed to
 * the home or shop fragment on later switches to those tabs. The class also implements
 * press-back-twice to leave, a static handler that shows a frozen-account dialog, and update
 * checks that download an APK and install it only if its signers match the installed app's.
 */
package com.cn.cyrinix.xinyongfu;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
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

import butterknife.ButterKnife;

import com.cn.cyrinix.xinyongfu.bean.EventBean;
import com.cn.cyrinix.xinyongfu.bean.UpdateBean;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.bean.UserExit;
import com.cn.cyrinix.xinyongfu.bean.WActionBean;
import com.cn.cyrinix.xinyongfu.bean.paramsBean.VersionBean;
import com.cn.cyrinix.xinyongfu.fragment.ActFragment;
import com.cn.cyrinix.xinyongfu.fragment.ClassificationFragment;
import com.cn.cyrinix.xinyongfu.fragment.HomeFragment;
import com.cn.cyrinix.xinyongfu.fragment.MineFragment;
import com.cn.cyrinix.xinyongfu.fragment.MineShopListFragment;
import com.cn.cyrinix.xinyongfu.fragment.MyListener;
import com.cn.cyrinix.xinyongfu.fragment.NewHomeFragment;
import com.cn.cyrinix.xinyongfu.fragment.NewShopFragment;
import com.cn.cyrinix.xinyongfu.fragment.UserFragment;
import com.cn.cyrinix.xinyongfu.listener.RequestResultListener;
import com.cn.cyrinix.xinyongfu.ui.BaseActivity;
import com.cn.cyrinix.xinyongfu.utils.AppApplicationMgr;
import com.cn.cyrinix.xinyongfu.utils.DeviceIDUtils;
import com.cn.cyrinix.xinyongfu.utils.GetIntegral;
import com.cn.cyrinix.xinyongfu.utils.MyDownloadManager;
import com.cn.cyrinix.xinyongfu.utils.ReadText;
import com.cn.cyrinix.xinyongfu.utils.RequestUtils;
import com.cn.cyrinix.xinyongfu.utils.ToastUtils;
import com.cn.cyrinix.xinyongfu.utils.UpdateManager;
import com.cn.cyrinix.xinyongfu.utils.VersionCompare;
import com.cn.cyrinix.xinyongfu.utils.isNetworkConnected;
import com.cn.cyrinix.xinyongfu.xlp.WealthFragment;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.download.DownloadListener;
import com.yolanda.nohttp.download.DownloadQueue;
import com.yolanda.nohttp.download.DownloadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity implements View.OnClickListener, MyListener {

    /**
     * Assigned by MainActivity$$ViewBinder when ButterKnife.bind runs in onCreate; check and
     * replaceGray dereference them, so neither may run before binding.
     */
    ImageView homeImage;
    TextView homeText;
    ImageView userImage;
    TextView userText;
    ImageView moneyImage;
    TextView moneyText;
    ImageView mineImage;
    TextView mineText;
    private FragmentManager fm;
    private FrameLayout fragment;
    private RelativeLayout home;
    private RelativeLayout user;
    private RelativeLayout mine;
    private RelativeLayout money;
    public ImmersionBar immersionBar;
    private ProgressBar progressBar;
    /**
     * Static and public; set in onCreate from DeviceIDUtils.deviceID.
     */
    public static String szImei;
    /**
     * The live activity, set in onCreate and cleared in onDestroy; showExitDJ and its button build
     * their dialog and toast on it.
     */
    public static MainActivity instance;
    public NewHomeFragment homeFragment;
    public NewShopFragment actFragment;
    public ClassificationFragment moneyFragment;
    public MineShopListFragment mineFragment;
    public UserFragment userFragment;
    /**
     * Folder under external storage where updateTXT saves version.txt.
     */
    private static final String savePath = Environment.getExternalStorageDirectory().getPath() + "/updateXYF/";
    private boolean bl = false;
    private String cityName, cityCode;
    private String creditScore;
    private int flags;
    private Gson gson;
    /**
     * Holds the version.txt content parsed in updateTXT.
     */
    VersionBean VB;
    private boolean isOpenLocation = false;
    private boolean isFirst = true;
    private Double curr_latitude = 36.2091264845;
    private Double curr_longitude = 113.0672338107;
    public View mView;
    /**
     * sp is the "is_log" file holding "is", and UserSp is the "ID" file holding "isLogShop"; both
     * are static because the static handlerExit writes them, and both are assigned only in
     * onCreate, so message 2 must not arrive before then.
     */
    private static SharedPreferences sp;
    private static SharedPreferences UserSp;
    /**
     * The "is" value read at start-up, before onCreate overwrites the stored one with 3.
     */
    private static int is;

    // 账号被冻结时的处理
    public static Handler handlerExit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 2 is acted on: it stores is = 2, clears isLogShop, then shows the
            // frozen-account dialog. commit() writes synchronously, so both flags are saved before
            // the dialog appears.
            if (msg.what == 2) {
                sp.edit().putInt("is", 2).commit();
                UserSp.edit().putBoolean("isLogShop", false).commit();
                showExitDJ();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getInstance().addActivity(this);
        //判断剪切板是否有内容
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager.hasPrimaryClip()) {
            callPermission();
        }
        // The layout must be set before EventBus registration is followed by ButterKnife.bind and
        // findViewById, since both look up views in it; registration lets onEvent receive strings
        // posted on the default bus.
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        ButterKnife.bind(MainActivity.this);
        mMimeLayout = findViewById(R.id.mMineLayout);
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
        // The saved "tx" and "userid" strings go into MyApplication, each falling back to an empty
        // string if never stored.
        SharedPreferences sp0 = getSharedPreferences("tx", Activity.MODE_PRIVATE);
        String Txtuzx = sp0.getString("tx", "");
        MyApplication.setTx(Txtuzx);
        SharedPreferences sp1 = getSharedPreferences("userid", Context.MODE_PRIVATE);
        String userId = sp1.getString("userid", "");
        MyApplication.setUserId(userId);
        gson = new Gson();
        instance = this;
        fm = getSupportFragmentManager();
        // Inflated with no parent and not added to this activity's hierarchy; it is only exposed
        // through the public field.
        mView = View.inflate(getBaseContext(), R.layout.home_fragment, null);
        szImei = DeviceIDUtils.deviceID(this);
        initButton();
        setButtonListener();
        // The "is" flag is read into the static field, then overwritten with 3 on every creation;
        // handlerExit later sets it to 2.
        sp = getSharedPreferences("is_log", MODE_PRIVATE);
        UserSp = getSharedPreferences("ID", MODE_PRIVATE);
        is = sp.getInt("is", 0);
        sp.edit().putInt("is", 3).commit();
        Log.e("skdjuhfkusrefse", "" + getIntent().getBooleanExtra("check2", false));
        // Opens tab 1 on every creation; it must follow binding and initButton because check
        // touches the tab views.
        check(1);
    }



    /**
     * Null until tab 2 is first opened or onAttachFragment fills it.
     */
    public Fragment getShopFragment() {
        return actFragment;
    }

    /**
     * Writes the icon_main drawable as a JPEG at quality 90 to xyftubiao/idon.jpg under external
     * storage, creating the folder first. outputStream is a field, so if opening the file throws,
     * the finally block flushes whatever it held before (null on first use), and that exception is
     * caught and printed as well.
     */
    private void saveImage() {
        try {
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/xyftubiao/";
            File file1 = new File(filePath);
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_main);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            File targetFile = new File(filePath, "idon.jpg");
            outputStream = new FileOutputStream(targetFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests CAMERA with request code 123 and coarse location with 100, each only if it is not
     * already granted; the two requests are issued separately.
     */
    private void getPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // 申请CAMERA权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 123);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        }
    }

    /**
     * Asks updateVersion.do for the newest version of the given channel, sending the stored tx,
     * type "0" and chid; the TreeMap keeps the parameters sorted by key. On HTTP 200 the body is
     * parsed into UpdateBean and passed on to versionCompare.
     */
    private void cheakUpDate(String channelIdStr) {
        TreeMap map = new TreeMap<>();
        map.put("tx", MyApplication.getTx());
        map.put("type", "0");
        map.put("chid", channelIdStr);
        RequestUtils.Get(UrlTestBean.TestUrl + "/public4/updateVersion.do", this, map, new RequestResultListener() {
            @Override
            public void onSuccess(String s, int code, Response response) {
                if (response.code() == 200) {
                    UpdateBean updateBean = new Gson().fromJson(s, UpdateBean.class);
                    versionCompare(updateBean.getVersion(), updateBean.getAddress());
                }
            }
        });
    }

    /**
     * A compareVersion result of 1 is taken to mean the server version is newer than the installed
     * versionName, and opens the download dialog; any other result does nothing.
     */
    private void versionCompare(String version, String address) {
        PackageManager pm = getPackageManager();
        try {
            int anInt = VersionCompare.compareVersion(version, pm.getPackageInfo(getPackageName(), 0).versionName);
            if (anInt == 1) {
                showDialogForUpdate(address);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initButton() {
        fragment = (FrameLayout) findViewById(R.id.fragment);
        home = (RelativeLayout) findViewById(R.id.home);
        user = (RelativeLayout) findViewById(R.id.user);
        money = (RelativeLayout) findViewById(R.id.money);
        mine = (RelativeLayout) findViewById(R.id.mine);
    }

    private void setButtonListener() {
        home.setOnClickListener(this);
        user.setOnClickListener(this);
        money.setOnClickListener(this);
        mine.setOnClickListener(this);
    }


    //get updata message from server
    public void updateTXT() {
        // A second update path: NoHttp downloads version.txt into savePath, then onFinish reads it
        // back through ReadText, parses a VersionBean and calls updateAPP only when the remote
        // version differs from the local one and compares as newer.
        NoHttp.initialize(getApplication());
        DownloadRequest downloadRequest = NoHttp.createDownloadRequest(
                WActionBean.UpdateApp, savePath, "version.txt", false,
                true);
        DownloadQueue downloadQueue = NoHttp.newDownloadQueue();
        downloadQueue.add(1, downloadRequest, new DownloadListener() {
            @Override
            public void onStart(int what, boolean isResume, long byteCount, Headers
                    responseHeaders, long allCount) {
            }

            @Override
            public void onProgress(int what, int progress, long fileCount) {
            }

            @Override
            public void onFinish(int what, String filePath) {
                //读取txt文件
                try {
                    // Any exception while reading, parsing or comparing, including a null VB from
                    // an empty file, is caught below and shown as a network toast.
                    String jsonStr = ReadText.readTxt("version.txt");
                    VB = gson.fromJson(jsonStr, VersionBean.class);
                    String localVersion = null;
                    try {
                        // If the version name cannot be read, localVersion stays null; equals is
                        // then false and compareVersion decides.
                        localVersion = getVersionName();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: remote "1.2.0" and local "1.1.9" differ, compareVersion returns 1,
                    // and updateAPP receives VB's URL and description.
                    if (VB.getVersion().equals(localVersion)) {
                        //版本校验一致无需更新
                    } else {
                        if (VersionCompare.compareVersion(VB.getVersion(), localVersion) == 1) {
                            //版本校验不一致需要更新
                            updateAPP(VB.getUrl(), VB.getDescription());
                        }
                    }
                } catch (Exception e) {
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
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    /**
     * Passes the download URL and description to a fresh UpdateManager.
     */
    public void updateAPP(String url, String description) {
        UpdateManager mUpdateManager = new UpdateManager(this);
        //url为更新地址
        mUpdateManager.checkUpdateInfo(url, description);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Switches the visible tab: 1 home, 2 shop, 3 classification, 4 mine list. In one transaction
     * it hides each fragment already created and resets every tab to black, then tints the chosen
     * tab #4680fd, adds its fragment on first use or shows it, and restyles the status bar. Any
     * other value leaves all fragments hidden and all tabs black, yet still commits.
     */
    public void check(int check) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        hideFragment(fragmentTransaction);
        replaceGray();
        switch (check) {
            case 1:
                // Posted on every switch to home, including the first.
                EventBus.getDefault().post(new EventBean("adCode"));
                homeImage.setImageResource(R.drawable.icon_home_blue);
                homeText.setTextColor(Color.parseColor("#4680fd"));
                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                    fragmentTransaction.add(R.id.fragment, homeFragment);
                } else {
                    // The refresh goes through the static HomeFragment.Instence rather than
                    // homeFragment, and runs only when that static is set.
                    if (HomeFragment.Instence != null) {
                        HomeFragment.Instence.AutoRefresh();
                    }
                    fragmentTransaction.show(homeFragment);
                }
                // After sendData the latest city is pushed every time this tab opens; isSend is
                // never reset in this class, so each later switch repeats the push.
                if (isSend) {
                    homeFragment.cityChanged(cityCode, cityName);
                }
                // Home draws under a transparent status bar with fitsSystemWindows(false); the
                // other tabs use a white bar and fitsSystemWindows(true).
                ImmersionBar.with(this)
                        .transparentStatusBar()//透明状态栏
                        .fitsSystemWindows(false)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 2:
                userImage.setImageResource(R.drawable.icon_shop_blue);
                userText.setTextColor(Color.parseColor("#4680fd"));
                if (actFragment == null) {
                    actFragment = new NewShopFragment();
                    fragmentTransaction.add(R.id.fragment, actFragment);
                } else {
                    fragmentTransaction.show(actFragment);
                }
                if (isSend) {
                    // A fragment created just above is not added yet, because add takes effect
                    // only at commit, so it gets cityChanged; one already in the manager gets
                    // cityChanged1.
                    if (actFragment.isAdded()) {
                        actFragment.cityChanged1(cityCode, cityName);
                    } else {
                        actFragment.cityChanged(cityCode, cityName);
                    }
                }
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_white) //统一设置状态栏颜色
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                break;

            case 3:
                moneyImage.setImageResource(R.drawable.icon_classi_blue);
                moneyText.setTextColor(Color.parseColor("#4680fd"));
                if (moneyFragment == null) {
                    moneyFragment = new ClassificationFragment();
                    fragmentTransaction.add(R.id.fragment, moneyFragment);
                } else {
                    fragmentTransaction.show(moneyFragment);
                }
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_white) //统一设置状态栏颜色
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                break;
            case 4:
                mineImage.setImageResource(R.drawable.icon_mine_blue);
                mineText.setTextColor(Color.parseColor("#4680fd"));
                if (mineFragment == null) {
                    mineFragment = new MineShopListFragment();
                    // newInstance(1) replaces the instance constructed on the previous line, and
                    // that result is what gets added.
                    mineFragment = mineFragment.newInstance(1);
                    fragmentTransaction.add(R.id.fragment, mineFragment);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                ImmersionBar.with(this)
                        .statusBarColor(R.color.color_white) //统一设置状态栏颜色
                        .fitsSystemWindows(true)
                        .statusBarDarkFont(true)
                        .init();
                // Both strings are posted on every switch to tab 4; this activity's own onEvent
                // receives them too and ignores them.
                EventBus.getDefault().post("newMineRefresh");
                EventBus.getDefault().post("collectionRefresh");
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
        // 一般FragmentTransaction的操作会调用 commit()。但是使用该方法时，只有
        // 在activity保存前才需要执行相关操作，如果在activity保存后仍然想执行处理，
        // 则需要调用commitAllowingStateLoss(),顾名思义，这里会失去一些状态
    }

    /**
     * Resets all four tabs to black so that check can then tint only one.
     */
    private void replaceGray() {
        homeImage.setImageResource(R.drawable.icon_home_black);
        homeText.setTextColor(Color.parseColor("#000000"));
        userImage.setImageResource(R.drawable.icon_shop_black);
        userText.setTextColor(Color.parseColor("#000000"));
        moneyImage.setImageResource(R.drawable.icon_classi_black);
        moneyText.setTextColor(Color.parseColor("#000000"));
        mineImage.setImageResource(R.drawable.icon_mine_black);
        mineText.setTextColor(Color.parseColor("#000000"));
    }

    /**
     * The null checks skip tabs never opened, since check creates fragments lazily.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (actFragment != null) {
            fragmentTransaction.hide(actFragment);
        }
        if (moneyFragment != null) {
            fragmentTransaction.hide(moneyFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /**
     * On API 21 and above it clears the translucent flags, lets content lay out behind both system
     * bars and paints them transparent; on API 19 and 20 only the translucent-status flag is set,
     * so only the status bar changes.
     */
    public void transparencyBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
        // The tab switch happens inside check whatever the connectivity; the transaction begun
        // here carries no operations, and the connectivity test only decides between committing it
        // and showing the offline toast.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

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
        }
        if (isNetworkConnected.isNetworkConnected(this)) {
            fragmentTransaction.commit();
        } else {
            Toast.makeText(this, "请检查网络连接", Toast.LENGTH_LONG).show();
        }

    }

    //监听返回---是否退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and consumed, so the default handling for this key never
        // runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Leaves by launching the home screen instead of finishing, so this activity and its task stay
     * alive in the background.
     */
    public void replaceMain() {
        Intent backHome = new Intent(Intent.ACTION_MAIN);
        backHome.addCategory(Intent.CATEGORY_HOME);
        backHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(backHome);
    }

    //再按一次退出程序
    private static boolean mBackKeyPressed = false;

    @Override
    public void onBackPressed() {
        // The first press shows the toast and arms a 2000 ms window that a Timer thread closes. A
        // press inside the window goes to the home screen. Example: presses at 0 and 1500 ms
        // leave; presses at 0 and 2500 ms only re-arm the window. The flag is static, so it is
        // shared by all instances.
        if (!mBackKeyPressed) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                    // Cancelling after the single run lets the Timer's thread end.
                    timer.cancel();
                }
            }, 2000);
        } else {
            replaceMain();
        }
    }

    /**
     * Not cancellable by back or outside touch, so the only way out is the exit button, which
     * calls UserExit.exit with the static instance.
     */
    public static void showExitDJ() {
        AlertDialog alertDialog = new AlertDialog.Builder(instance).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setTitle(" 温馨提示");
        alertDialog.setMessage("尊敬的用户，您的账号已被冻结。如有疑问请联系客服：000-0000000  【示例应用——示例公司】");
        alertDialog.setButton("退出", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(instance, "请稍候", Toast.LENGTH_SHORT).show();
                //登出
                UserExit.exit(instance);
            }
        });
        alertDialog.show();
    }


    /**
     * Receives every String posted on the default bus between registration in onCreate and
     * unregistration in onDestroy, on the posting thread by EventBus default; only "guangjie"
     * triggers GetIntegral.
     */
    @Subscribe
    public void onEvent(String msg) {
        if (msg.equals("guangjie")) {
            GetIntegral.INSTANCE.guangjie(this);
        }
    }


    @Override
    protected void onDestroy() {
        // Clearing instance keeps the static dialog code off this destroyed activity; OkGo
        // requests tagged with it are cancelled and the bus registration from onCreate is undone.
        super.onDestroy();
        instance = null;
        OkGo.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Refills the tab fields when the FragmentManager re-attaches fragments, setting only fields
     * that are still null so fragments created by check keep their references.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (homeFragment == null && fragment instanceof HomeFragment) {
            homeFragment = (NewHomeFragment) fragment;
        } else if (actFragment == null && fragment instanceof ActFragment) {
            actFragment = (NewShopFragment) fragment;
        } else if (moneyFragment == null && fragment instanceof ClassificationFragment) {
            moneyFragment = (ClassificationFragment) fragment;
        } else if (mineFragment == null && fragment instanceof MineFragment) {
            mineFragment = (MineShopListFragment) fragment;
        }
    }

    private long maxTime = 180 * 1000;
    private long currentTime = 0;

    /**
     * Set by sendData and read by check; it starts false, so no city is pushed until a fragment
     * reports one.
     */
    private boolean isSend = false;

    /**
     * Shows a non-cancellable prompt whose update button dismisses it and downloads the APK at
     * address through MyDownloadManager. Storage permission is requested as soon as the dialog is
     * built, before the tap. Progress goes to the ProgressDialog opened in onBefore, and the
     * finished file is installed only if isSignedLikeThisApp accepts it.
     */
    private void showDialogForUpdate(final String address) {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = View.inflate(this, R.layout.dialog_update, null);
        thisCurrentSize = 0;
        AndPermission.with(this).permission(Permission.STORAGE).start();
        view.findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MyDownloadManager.start(address, MainActivity.this, new com.cn.cyrinix.xinyongfu.listener.DownloadListener() {

                    @Override
                    public void onBefore(BaseRequest request) {
                        showUpdateDialog();
                    }

                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // progressDialog was created in onBefore, so this path relies on onBefore
                        // having run first.
                        progressDialog.dismiss();
                        ToastUtils.showShortToastForCenter(MainActivity.this, "下载完成");
                        if (isSignedLikeThisApp(file.getPath())) {
                            AppApplicationMgr.installApk(MainActivity.this, file.getPath());
                        } else {
                            ToastUtils.showShortToastForCenter(MainActivity.this, "安装包校验失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShortToastForCenter(MainActivity.this, "下载未完成，请检查是否开启存储权限");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        // progress is a 0–1 fraction; times 100 gives the value on the bar's
                        // default 0–100 scale, e.g. 0.37 becomes 37.
                        progressDialog.setProgress((int) (progress * 100));
                    }
                });
            }
        });
        dialog.setCancelable(false);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Accepts the APK only when its package name equals this app's and its set of signers equals
     * the installed package's. Comparing as sets ignores order, but one extra or missing
     * certificate rejects it. An unreadable archive, missing signatures or an unknown installed
     * package all give false.
     */
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Replaces the field on each call; it is not cancellable, so it stays up until onSuccess or
     * onError dismisses it.
     */
    public void showUpdateDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("正在下载");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//水平滚动条
        progressDialog.show();
    }

    private long thisCurrentSize;
    private FileOutputStream outputStream;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from request 400, location permission is requested again if it is still
        // missing.
        if (requestCode == 400) {
            if (!AndPermission.hasPermission(MainActivity.this, Permission.LOCATION)) {
                AndPermission.with(this).permission(Permission.LOCATION).start();
            }
        }
    }

    /**
     * These getters assume the first child of each tab container is its ImageView; the cast throws
     * if that child is another type.
     */
    public ImageView getHome() {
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

    private ClipboardManager clipboardManager;

    private void callPermission() {
    }

    /**
     * The "checkId" extra is applied only on the first resume, so coming back from other screens
     * keeps the current tab; it must parse as an int, or parseInt throws NumberFormatException,
     * and 1–4 select a tab.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    private View mMimeLayout;

    /**
     * MyListener callback that only records the city; nothing is pushed until the next check(1) or
     * check(2).
     */
    @Override
    public void sendData(String code, String name) {
        isSend = true;
        this.cityCode = code;
        this.cityName = name;
    }


}
