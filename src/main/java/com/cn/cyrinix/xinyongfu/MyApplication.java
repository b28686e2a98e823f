/*
 * Sets up process-wide services at startup and then holds session state shared across screens.
 * onCreate forces light mode, pre-warms a FlutterEngine and caches it under "first",
 * pre-initializes Umeng, configures the ImagePicker singleton, and initializes OkGo with the
 * headers object that getHeaders exposes as its common headers. A lifecycle callback counts
 * started activities to detect moves between foreground and background. The first return to the
 * foreground starts a three-minute TimeCount, and leaving the foreground cancels it. The static
 * fields and accessors below hold user, payment and flag values, with defaults applied while they
 * are unset.
 */
package com.cn.cyrinix.xinyongfu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.cn.cyrinix.xinyongfu.fragment.ActFragment;
import com.cn.cyrinix.xinyongfu.ui.WxPayInfoOrder;
import com.cn.cyrinix.xinyongfu.utils.ACache;
import com.cn.cyrinix.xinyongfu.utils.LogUtil;
import com.cn.cyrinix.xinyongfu.utils.MyImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.logging.Level;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.greenrobot.eventbus.EventBus;

public class MyApplication extends Application {
    private static MyApplication mInstance;
    private FlutterEngine flutterEngine;


    /**
     * Returns the same HttpHeaders instance that onCreate registers with OkGo as common headers;
     * it is null before onCreate runs.
     */
    public HttpHeaders getHeaders() {
        return headers;
    }

    /**
     * Reassigns only this field; OkGo keeps the instance it was given in onCreate.
     */
    public void setHeaders(HttpHeaders headers) {
        this.headers = headers;
    }

    private AppCompatActivity app_activity = null;


    /**
     * Number of activities currently between onStart and onStop; 0 means the app is in the
     * background.
     */
    private int mFinalCount;
    private String sinaStatus;
    private TimeCount timer;
    /**
     * Set once the countdown finishes and never cleared, so countDown starts no further timer for
     * the rest of the process.
     */
    private boolean timeOver = false;
    private HttpHeaders headers;

    /**
     * Logs the start, returns early when ism is false, and logs completion only when it is true.
     */
    public void onEvent(boolean ism) {
        Log.e("fsuheiufhiseufiusehf", "初始化开始");
        if (!ism) {
            return;
        }

        Log.e("fsuheiufhiseufiusehf", "初始化完成");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //强制应用以指定模式显示：
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // 实例化FlutterEngine
        flutterEngine = new FlutterEngine(this);

        // 开始执行Dart代码以将FlutterEngine预热
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());

        // 缓存FlutterEngine
        FlutterEngineCache
                .getInstance()
                .put("first", flutterEngine);

        // Pre-initialization only, with a null channel argument.
        UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APPKEY", null);
        // Each started activity increments mFinalCount and each stopped one decrements it. For
        // example, A starting gives 1, B starting before A stops gives 2, and A stopping gives 1,
        // so the app stays in the foreground. Only B stopping (0) counts as going to the
        // background. Android starts a new activity before stopping the old one, so switching
        // screens does not reach 0.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                mFinalCount++;
                //如果mFinalCount ==1，说明是从后台到前台
                if (mFinalCount == 1) {
                    //说明从后台回到了前台
                    Log.e("sduhfiusefsef", "前台");
                    // On each return to the foreground, starts the countdown if none is running
                    // and none has finished, broadcasts "refresh", re-posts any order number
                    // cached under "wxpayOrderNo" as a WxPayInfoOrder event, and restarts location
                    // in ActFragment when that instance exists.
                    countDown();
                    EventBus.getDefault().post("refresh");
                    // getContext is assigned later in onCreate, but activities start only after
                    // onCreate returns, so it is set by the time this runs.
                    ACache aCache1 = ACache.get(MyApplication.getContext());
                    String orderNo = aCache1.getAsString("wxpayOrderNo");
                    if (orderNo != null) {
                        EventBus.getDefault().post(new WxPayInfoOrder(orderNo));
                    }

                    if (ActFragment.instence != null) {
                        ActFragment.instence.StartLoaction();
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mFinalCount--;
                //如果mFinalCount ==0，说明是前台到后台
                if (mFinalCount == 0) {
                    //说明从前台回到了后台
                    LogUtil.e("onActivityStopped", "从前台到后台");
                    // Cancelling here means a later return to the foreground starts a fresh full
                    // three-minute countdown, unless timeOver is already set.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        context = getApplicationContext();

        aCache = ACache.get(this);
        instance = this;
        initImagePaker();

        // Registered below as OkGo's common headers; params stays empty.
        headers = new HttpHeaders();

        HttpParams params = new HttpParams();



        // OkGo.init must run before getInstance is configured. Exceptions from the configuration
        // chain are printed and reported through MobclickAgent instead of ending startup.
        OkGo.init(this);
        try {
            // Timeouts are in milliseconds (60000 = 60 s). Caching is off, failed requests are not
            // retried, and cookies go to a PersistentCookieStore.
            OkGo.getInstance().debug("OkGo", Level.INFO, false)
                    .setConnectTimeout(60000L)
                    .setReadTimeOut(60000L)
                    .setWriteTimeOut(60000L)
                    .setCacheMode(CacheMode.NO_CACHE)
                    .setCacheTime(-1L)
                    .setRetryCount(0)
                    .setCookieStore(new PersistentCookieStore())
                    .addCommonHeaders(headers)
                    .addCommonParams(params);
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(this, e);
        }
    }


    /**
     * A CountDownTimer whose only effect is in onFinish; onTick ignores the one-second ticks.
     */
    public class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时时长
         * @param countDownInterval 每次减1的间隔时间
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Posts "guangjie" to EventBus subscribers, sets timeOver so countDown never restarts,
            // and clears the outer timer field.
            EventBus.getDefault().post("guangjie");
            timeOver = true;
            timer.cancel();
            timer = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * 3分钟倒计时，结束后发送超时事件
     */
    private void countDown() {
        // Starts only when no timer is running and none has finished yet. 3 * 60 * 1000 = 180000
        // ms, ticking every 1000 ms.
        if (timer == null && !timeOver) {
            timer = new TimeCount(3 * 60 * 1000, 1000);

            timer.start();
        }
    }

    public AppCompatActivity getCurrentActivity() {
        return app_activity;
    }

    public void setSinaStatus(String status) {
        this.sinaStatus = status;
    }

    public String getSinaStatus() {
        // Returns "" instead of null, so callers can compare the result without a null check.
        return sinaStatus == null ? "" : sinaStatus;
    }

    /**
     * Configures the shared ImagePicker singleton once, for picking a single image and cropping it
     * to a rectangle.
     */
    private void initImagePaker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new MyImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);                      //是否显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(1080);                          //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(1920);                         //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    public static boolean yan;

    /**
     * Assigned in onCreate; getContext returns null before that.
     */
    private static Context context;
    private static MyApplication instance;


    public static void setTx(String tx) {
        MyApplication.tx = tx;
    }


    /**
     * Falls back to a fixed default string when the field is unset, including after
     * cleanTxandUserId.
     */
    public static String getTx() {
        if (tx != null) {
            return tx;
        } else {
            return "123456";
        }
    }

    /**
     * The field is a primitive boolean, so passing a null Boolean throws NullPointerException on
     * unboxing.
     */
    public static void setoverdue(Boolean overdue) {
        MyApplication.overdue = overdue;
    }

    public static boolean getoverdue() {
        if (overdue) {
            return overdue;
        } else {
            return false;
        }
    }


    public static void setCreditScore(int creditScore) {
        MyApplication.creditScore = creditScore;
    }


    public static int getCreditScore() {
        if (creditScore != 0) {
            return creditScore;
        } else {
            return 0;
        }
    }


    public static void setAdCode(int adCode) {
        MyApplication.adCode = adCode;
    }


    /**
     * Returns the stored code, which stays 140400 until setAdCode runs.
     */
    public static int getAdCode() {

        if (adCode != 140400) {
            return adCode;
        } else {
            return 140400;
        }
    }


    public static void setIsMobile(int isMobile) {
        MyApplication.isMobile = isMobile;
    }


    public static int getIsMobile() {
        return isMobile;
    }


    public static void setEmail(int email) {
        MyApplication.email = email;
    }


    public static int getEmail() {
        return email;
    }

    public static void setChsi(int chsi) {
        MyApplication.chsi = chsi;
    }


    public static int getChsi() {
        return chsi;
    }

    public static void setUserId(String userId) {
        MyApplication.userId = userId;
    }

    /**
     * Returns the raw field: "0" until setUserId runs, and null after cleanTxandUserId.
     */
    public static String getUserId_2() {
        return MyApplication.userId;
    }

    /**
     * Clears both values. Afterwards getTx returns its default, and getUserId_2 returns null
     * rather than the initial "0".
     */
    public static void cleanTxandUserId() {
        tx = null;
        userId = null;
    }


    public static ACache getaCache() {
        return aCache;
    }

    /**
     * Assigned in onCreate from ACache.get(this); null before that.
     */
    private static ACache aCache;

    public static Context getContext() {
        // 返回应用上下文
        return context;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static String tx;
    public static boolean overdue;
    /**
     * Defaults while unset: creditScore 0, adCode 140400, and 1 each for isMobile, chsi and email.
     */
    private static int creditScore = 0;
    private static int adCode = 140400;
    private static int isMobile = 1;
    private static int chsi = 1;
    private static int email = 1;

    public static String userId = "0";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load once onCreate runs.
        MultiDex.install(this);
    }

    /**
     * Builds a TLS context whose trust store holds only the certificate read from the "server.cer"
     * asset. If any step throws, the stack trace is printed. The method then returns null if
     * SSLContext.getInstance failed, or a context that was never initialized if a later step
     * failed.
     */
    public SSLContext getSSLContext() {
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("TLS");
            Certificate certificate;
            // try-with-resources closes the asset stream; the asset must hold one X.509
            // certificate.
            try (InputStream inputStream = MyApplication.getContext().getAssets().open("server.cer")) {
                certificate = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
            }

            //获得keyStore
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // load(null, null) initializes an empty keystore; setCertificateEntry throws on a
            // keystore that was never loaded.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("trust", certificate);

            //密钥管理器与信任管理器
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The keystore holds only the certificate entry and no private key, and a null
            // password is passed.
            keyManagerFactory.init(keyStore, null);
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);


            // Combines both manager sets with a fresh SecureRandom; only after this call is the
            // context usable.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslContext;
    }


    public static void setCheck(boolean c) {
        checked = c;
    }

    private static boolean checked;

    public static boolean getCheck() {
        return checked;
    }


    public static String getMobile() {
        return mobile;
    }

    public static void setMobile(String m) {
        mobile = m;
    }

    private boolean tourist = false;
    private boolean b = false;


    public boolean isTourist() {
        return tourist;
    }

    public void setTourist(boolean tourist) {
        this.tourist = tourist;
    }


    public boolean isB() {
        return b;
    }

    public void setB(boolean b) {
        this.b = b;
    }

    public static String getPaypwd() {
        // Returns "" while no payment password has been stored.
        if (paypwd != null) {
            return paypwd;
        } else {
            return "";
        }
    }

    public static void setPaypwd(String p) {
        paypwd = p;
    }

    public static void isSetPayPassword(boolean s) {
        isSet = s;
    }

    public static String paypwd;//支付密码
    public static String mobile;

    public static boolean getIsSetPayPassword() {
        return isSet;
    }

    public static boolean isSet;

    public static void setMonkey(boolean m) {
        Monkey = m;
    }

    public static boolean getMonkey() {
        return Monkey;
    }

    public static boolean getYan() {
        return yan;
    }

    public static void setYan(boolean y) {
        yan = y;
    }

    public static boolean Monkey;

}
