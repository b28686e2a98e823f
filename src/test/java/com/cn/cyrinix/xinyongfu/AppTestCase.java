package com.cn.cyrinix.xinyongfu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in once, points the app at it, and drives screens the way a person would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static BackendServer backend;

    @Before
    public void pointAppAtBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        UrlTestBean.TestUrl = backend.url();
        UrlTestBean.H5BaseUrl = backend.url();
        UrlTestBean.UploadUrl = backend.url();
        UrlTestBean.PayGateUrl = backend.url();
        // Each test has its own app folders, but FileProvider keeps the folders it first read in a static cache.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), or fails. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        return controller.setup().get();
    }

    /** The next screen the given one asked to start, launched as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null
                || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    /** Every text the view tree shows. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The view in the tree under root that shows this text, or null. */
    protected static View showing(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = showing(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list (its direct child) that shows this text. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** A finger drags the list's refresh layout up by most of its height. */
    protected static void pullUp(ViewGroup refresh) {
        long t = SystemClock.uptimeMillis();
        int h = refresh.getHeight();
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, h - 10}, {MotionEvent.ACTION_MOVE, h - 40}, {MotionEvent.ACTION_MOVE, 10}, {MotionEvent.ACTION_UP, 10}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        idle();
    }

    /** Types the text into the field with this id. */
    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Waits until the latest toast says this. */
    protected static void toast(String text) {
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the latest dialog is shown and says this; returns it. */
    protected static Dialog dialogSaying(String text) {
        waitFor("a dialog saying " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** A Flutter page's Dart side calls a method on the app's channel with string arguments (name, value, ...); [0] gets the answer, an error fails the test. */
    protected static Object[] dart(CustomFlutterActivity page, String method, String... args) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < args.length; i += 2) map.put(args[i], args[i + 1]);
        Object[] reply = new Object[1];
        page.getFlutterEngine().getDartExecutor().getBinaryMessenger().deliverFromDart("com.cn.cyrinix.xinyongfu", method, map,
                new MethodChannel.Result() {
                    public void success(Object r) { reply[0] = r; }
                    public void error(String code, String msg, Object details) { throw new AssertionError(method + ": " + msg); }
                    public void notImplemented() { throw new AssertionError(method + " not implemented"); }
                });
        idle();
        return reply;
    }

    /** Moves the clock on: the Alipay SDK refuses a call it takes for a repeat (5000) while the clock is near its start, as Robolectric's is. */
    protected static void moveTheClockOnForAlipay() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass, as between two taps of a person (the app drops taps within one second of the wall clock). */
    protected static void aSecondLater() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** What the camera leaves: a small picture in the file the app named. */
    protected static void picture(java.io.File file) {
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a form to the stand-in, as the app or another party would; the reply's body (an HTTP error fails the test). */
    protected static String post(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
            c.setDoOutput(true);
            try (java.io.OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs the number in (password abc12345, on device-10 and its last two digits, as the seeded users do) and keeps the login as LogActivity and SplashActivity do; its user id. */
    protected static String logIn(String mobile, int creditScore) {
        JsonObject r = JsonParser.parseString(post("/login/login.do", "mobile=" + mobile
                + "&userpwd=519f033a14c227ebca8fbb4d82079784&machine=device-10" + mobile.substring(9))).getAsJsonObject();
        String token = r.get("token").getAsString(), id = r.get("user_shop_id").getAsString();
        for (String[] kv : new String[][] {{"tx", token}, {"userid", id}, {"mobile", mobile}}) {
            context().getSharedPreferences(kv[0], Context.MODE_PRIVATE).edit().putString(kv[0], kv[1]).commit();
        }
        context().getSharedPreferences("first", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        context().getSharedPreferences("is_log", Context.MODE_PRIVATE).edit().putInt("is", 3).commit();
        MyApplication.setTx(token);
        MyApplication.setUserId(id);
        MyApplication.setMobile(mobile);
        MyApplication.setCreditScore(creditScore);
        MyApplication.getInstance().setTourist(false);
        return id;
    }

    /** WeChat on this phone: its package names its pay screen in its metadata, where the SDK looks for it. */
    protected static void weChatInstalled() {
        android.content.pm.PackageInfo wechat = new android.content.pm.PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new android.content.pm.ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new android.os.Bundle();
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(context().getPackageManager()).installPackage(wechat);
    }

    /** The next screen started whose component is in the given package or class, passing over the others; or null. */
    protected static Intent started(String to) {
        for (Intent i; (i = shadowOf((android.app.Application) context()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && (to.equals(i.getComponent().getPackageName()) || to.equals(i.getComponent().getClassName()))) return i;
        }
        return null;
    }

    /** WeChat answers the app's pay screen through the SDK's channel, with the result code. */
    protected static com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity weChatAnswers(int errCode) {
        com.tencent.mm.opensdk.modelpay.PayResp resp = new com.tencent.mm.opensdk.modelpay.PayResp();
        resp.errCode = errCode;
        return weChatAnswers(resp, com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity.class);
    }

    /** WeChat hands its answer to the app's entry screen through the SDK's channel. */
    protected static <T extends Activity> T weChatAnswers(com.tencent.mm.opensdk.modelbase.BaseResp resp, Class<T> entry) {
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        com.tencent.mm.opensdk.channel.MMessageActV2.Args args = new com.tencent.mm.opensdk.channel.MMessageActV2.Args();
        args.targetPkgName = context().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = extras;
        com.tencent.mm.opensdk.channel.MMessageActV2.send(context(), args);
        return start(entry, started(entry.getName()));
    }
}
