/*
 * Drives the account screens end to end under Robolectric against the in-process backend: each
 * test starts an activity, types into fields, taps buttons, then waits for a toast, a dialog, a
 * started screen or a change in the backend's records. The helpers build on one another:
 * loginScreen sets the device id and waits out the device check, logIn types the password and taps
 * the box then the login button, and registerScreen, forgetScreen and settingsOf start from a
 * login screen. SMS codes are never fixed but read back from backend.lastCaptcha. The update tests
 * set package signatures on the shadow package manager and publish a release, restoring 1.0.0
 * afterwards.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tourist mode, register, log in, passwords, agreements, log out, push. */
public class AccountTest extends AppTestCase {

    /**
     * Each tap waits one wall-clock second first, so the app's guard against taps within a second
     * does not drop the second of two taps; aSecondLater also idles the main looper before the
     * click.
     */
    private static void tap(android.app.Activity a, int id) {
        aSecondLater();
        a.findViewById(id).performClick();
    }

    /** The login screen on this device with the phone typed and the device check answered. */
    private static LogActivity loginScreen(String device, String mobile) {
        // The device id is set before the screen starts so the device check reads it; the seeded
        // users pair a number with device-10 plus its last two digits, e.g. 13800000001 with
        // device-1001.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        LogActivity log = start(LogActivity.class, new Intent(context(), LogActivity.class));
        // The dialog count before typing marks where this phone's dialog will land, so the wait
        // below ignores dialogs left by a late reply from an earlier test.
        int shown = ShadowDialog.getShownDialogs().size();   // a late reply to an earlier test may have shown one
        type(log, R.id.phone, mobile);
        // Typing the phone starts the device check; the wait ends once the first dialog shown
        // after typing exists and has closed again, so the check's answer has been applied to the
        // screen.
        waitFor("the device check", () -> ShadowDialog.getShownDialogs().size() > shown
                && !ShadowDialog.getShownDialogs().get(shown).isShowing());
        return log;
    }

    /**
     * Order matters: password typed, box ticked, then login tapped, with a second between the two
     * taps.
     */
    private static void logIn(LogActivity log, String password) {
        type(log, R.id.log_password, password);
        tap(log, R.id.box);
        tap(log, R.id.loging);
    }

    @Test
    public void knownDeviceLogsInWithPasswordAndOpensTheShell() {
        // A known number on its seeded device keeps the SMS code field hidden.
        LogActivity log = loginScreen("device-1001", "13800000001");
        assertEquals(View.GONE, log.findViewById(R.id.input_smscode).getVisibility());
        logIn(log, "abc12345");
        // Peek rather than get, so the intent stays queued for next() to take and launch.
        waitFor("the shell", () -> shadowOf(log).peekNextStartedActivity() != null);
        next(log, MainActivity.class);
        assertTrue(log.isFinishing());
        // Login stores the same keys AppTestCase.logIn writes: userid "1001", a non-empty token
        // under tx, and is_log's "is" set to 3.
        assertEquals("1001", context().getSharedPreferences("userid", Context.MODE_PRIVATE).getString("userid", ""));
        assertTrue(context().getSharedPreferences("tx", Context.MODE_PRIVATE).getString("tx", "").length() > 0);
        assertEquals(3, context().getSharedPreferences("is_log", Context.MODE_PRIVATE).getInt("is", 0));
    }

    @Test
    public void wrongPasswordIsRefused() {
        LogActivity log = loginScreen("device-1001", "13800000001");
        logIn(log, "abc99999");
        toast("账户或密码错误");
        // No screen may have been started after the refusal.
        assertNull(shadowOf(log).getNextStartedActivity());
    }

    @Test
    public void unfamiliarDeviceIsAskedForTheSmsCode() {
        // An unseen device id makes the screen show the SMS code field and a warning dialog, which
        // is dismissed before asking for a code.
        LogActivity log = loginScreen("device-new", "13800000002");
        assertEquals(View.VISIBLE, log.findViewById(R.id.input_smscode).getVisibility());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的账号在非常用手机登录,为了您的账号安全,请输入验证码"));
        ShadowDialog.getLatestDialog().dismiss();
        tap(log, R.id.getsmscode);
        // The backend keeps the last code it sent per phone, so the test waits until the app's
        // request has reached it and then types that code.
        waitFor("the code", () -> backend.lastCaptcha("13800000002") != null);
        type(log, R.id.getinputsmscode, backend.lastCaptcha("13800000002"));
        logIn(log, "abc12345");
        waitFor("the shell", () -> shadowOf(log).peekNextStartedActivity() != null);
        next(log, MainActivity.class);
    }

    /** The register screen as the login screen opens it, its notice agreed, a code asked for this phone. */
    private static RegisterActivity registerScreen(LogActivity log, String mobile) {
        tap(log, R.id.regist);
        RegisterActivity reg = next(log, RegisterActivity.class);
        // The notice dialog that opens with the register screen is agreed through its mAgree
        // button before anything is typed.
        ShadowDialog.getLatestDialog().findViewById(R.id.mAgree).performClick();
        type(reg, R.id.et_phone_register, mobile);
        tap(reg, R.id.tv_yanzhengma_register);
        return reg;
    }

    private static void register(RegisterActivity reg, String code) {
        type(reg, R.id.et_yanzhengma_register, code);
        type(reg, R.id.et_password_register, "abc12345");
        tap(reg, R.id.box);
        tap(reg, R.id.ll_log_register);
    }

    @Test
    public void newPhoneRegistersAndReturnsToLoginWithThePhoneFilledIn() {
        LogActivity log = loginScreen("device-1001", "13800000001");
        RegisterActivity reg = registerScreen(log, "13900000004");
        toast("验证码已发送");
        register(reg, backend.lastCaptcha("13900000004"));
        waitFor("the success dialog", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("注册成功 立即登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Success needs both the screen finishing and the backend holding the new number.
        assertTrue(reg.isFinishing() && backend.registered("13900000004"));
        // Robolectric does not hand the result back on its own, so the register screen's result
        // code and intent are delivered to the login screen as the system would, and it fills the
        // phone field from them.
        shadowOf(log).receiveResult(new Intent(log, RegisterActivity.class), shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13900000004", ((EditText) log.findViewById(R.id.phone)).getText().toString());
    }

    @Test
    public void wrongCodeIsRefused() {
        RegisterActivity reg = registerScreen(loginScreen("device-1001", "13800000001"), "13900000005");
        toast("验证码已发送");
        // Picks a code that surely differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000".
        register(reg, "000000".equals(backend.lastCaptcha("13900000005")) ? "111111" : "000000");
        waitFor("the refusal", () -> "验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!backend.registered("13900000005"));
    }

    @Test
    public void registeredPhoneIsSentToLogin() {
        // 13800000002 is already registered, so asking for a code shows the already-registered
        // dialog instead of a sent-code toast.
        RegisterActivity reg = registerScreen(loginScreen("device-1001", "13800000001"), "13800000002");
        waitFor("the dialog", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("手机号已注册，请立即登录"));
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming that dialog returns the number to the caller under the "phone" extra.
        assertEquals("13800000002", shadowOf(reg).getResultIntent().getStringExtra("phone"));
    }

    private static ForgetPDActivity forgetScreen(String mobile) {
        LogActivity log = loginScreen("device-1003", mobile);
        tap(log, R.id.forgetpassword);
        ForgetPDActivity forget = next(log, ForgetPDActivity.class);
        type(forget, R.id.forget_phone, mobile);
        tap(forget, R.id.getsmscode);
        waitFor("the code", () -> backend.lastCaptcha(mobile) != null);
        return forget;
    }

    private static void reset(ForgetPDActivity forget, String code) {
        type(forget, R.id.forget_smscode, code);
        type(forget, R.id.forget_password, "xyz98765");
        tap(forget, R.id.ok);
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        // A number of its own is used because this test changes its password, which would break
        // other tests' logins.
        ForgetPDActivity forget = forgetScreen("13800001013");
        reset(forget, backend.lastCaptcha("13800001013"));
        waitFor("the login screen", () -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals("密码重置于成功，请牢记", ShadowToast.getTextOfLatestToast());
        next(forget, LogActivity.class);
        // device-1013 is the seeded device for 13800001013 (device-10 plus "13"), so the new login
        // screen asks for no SMS code.
        LogActivity log = loginScreen("device-1013", "13800001013");
        logIn(log, "abc12345");
        waitFor("the refusal", () -> "账户或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(log, R.id.log_password, "xyz98765");
        // The box is still ticked from the first attempt, so only the login button is tapped
        // again.
        tap(log, R.id.loging);
        waitFor("the shell", () -> shadowOf(log).peekNextStartedActivity() != null);
        next(log, MainActivity.class);
    }

    @Test
    public void passwordResetWithAWrongCodeIsRefused() {
        ForgetPDActivity forget = forgetScreen("13800000001");
        reset(forget, "000000".equals(backend.lastCaptcha("13800000001")) ? "111111" : "000000");
        waitFor("the refusal", () -> "输入验证码有误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code is cleared from its field.
        assertEquals("", ((EditText) forget.findViewById(R.id.forget_smscode)).getText().toString());
    }

    /** The settings screen of a user logged in on the login screen. */
    private static SettingActivity settingsOf(String device, String mobile) {
        LogActivity log = loginScreen(device, mobile);
        logIn(log, "abc12345");
        // get, not peek, consumes the shell's intent; the settings screen is then started
        // directly.
        waitFor("the shell", () -> shadowOf(log).getNextStartedActivity() != null);
        return start(SettingActivity.class, new Intent(context(), SettingActivity.class));
    }

    @Test
    public void logOutClearsTheStoredLoginAndOpensLogin() {
        SettingActivity settings = settingsOf("device-1001", "13800000001");
        tap(settings, R.id.btn_quit);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        next(settings, LogActivity.class);
        assertEquals("", context().getSharedPreferences("tx", Context.MODE_PRIVATE).getString("tx", ""));
        // Log-out leaves is_log's "is" at 2, against 3 after a login.
        assertEquals(2, context().getSharedPreferences("is_log", Context.MODE_PRIVATE).getInt("is", 0));
    }

    @Test
    public void closedAccountIsDeletedAndCannotLogInAgain() {
        // 13800001014 is closed by this test, so it uses a number and device no other login test
        // depends on.
        SettingActivity settings = settingsOf("device-1014", "13800001014");
        tap(settings, R.id.ll_cancel);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        waitFor("the login screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(!backend.registered("13800001014"));
        LogActivity log = next(settings, LogActivity.class);
        type(log, R.id.phone, "13800001014");
        // After closing, typing the number alone brings up the not-registered dialog.
        waitFor("the refusal", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该帐号尚未完成注册,请先完成注册"));
    }

    /**
     * A fragment counts as shown only when it is added and not hidden.
     */
    private static boolean shows(TouristPatternActivity t, Class<?> fragment) {
        return t.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> fragment.isInstance(f) && f.isAdded() && !f.isHidden());
    }

    @Test
    public void touristBrowsesHomeAndShopsAndIsSentToLoginForTheRest() {
        LogActivity log = start(LogActivity.class, new Intent(context(), LogActivity.class));
        tap(log, R.id.mTourist);
        TouristPatternActivity tourist = next(log, TouristPatternActivity.class);
        idle();
        assertTrue(shows(tourist, com.cn.cyrinix.xinyongfu.fragment.NewHomeFragment.class));
        // Tabs 0 and 1 stay in tourist mode; tabs 2 and 3 each start the login screen instead.
        tourist.getBottomNavitagionBar().selectTab(1);
        idle();
        assertTrue(shows(tourist, com.cn.cyrinix.xinyongfu.fragment.NewShopFragment.class));
        for (int tab : new int[]{2, 3}) {
            tourist.getBottomNavitagionBar().selectTab(tab);
            next(tourist, LogActivity.class);
        }
    }

    private static void showsPage(LookNegotiateActivity page, String title, String path) {
        assertTrue(texts(page.getWindow().getDecorView()).contains(title));
        // The WebView's URL is the backend base plus the page path, since the H5 base URL points
        // at the backend.
        assertEquals(backend.url() + path, shadowOf((android.webkit.WebView) page.findViewById(R.id.wb_abolet)).getLastLoadedUrl());
    }

    @Test
    public void agreementsOpenTheirPagesAndConsentCanBeRevoked() {
        LogActivity log = start(LogActivity.class, new Intent(context(), LogActivity.class));
        tap(log, R.id.tv_xieyi);
        showsPage(next(log, LookNegotiateActivity.class), "信用付用户协议", "/privacy/index2.html");
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        tap(settings, R.id.service2);
        PersonalInfoCollectionActivity info = next(settings, PersonalInfoCollectionActivity.class);
        tap(info, R.id.mInfo3);
        showsPage(next(info, LookNegotiateActivity.class), "位置信息", "/privacy/personal3.html");

        // first is set to 1 so that revoking consent can be seen as it falling back to 0.
        context().getSharedPreferences("first", Context.MODE_PRIVATE).edit().putInt("first", 1).commit();
        // The login screen from the start of the test is still live and opens the privacy page
        // from its second agreement link.
        tap(log, R.id.tv_xieyi1);
        LookNegotiateActivity privacy = next(log, LookNegotiateActivity.class);
        showsPage(privacy, "信用付隐私协议", "/privacy/index3.html");
        tap(privacy, R.id.mExit);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        idle();
        assertEquals(0, context().getSharedPreferences("first", Context.MODE_PRIVATE).getInt("first", 0));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void pushNotificationClickOpensTheApp() {
        for (Class<? extends android.app.Activity> click : java.util.List.of(
                com.cn.cyrinix.xinyongfu.push.MipushActivity.class, com.cn.cyrinix.xinyongfu.push.MfrMessageActivity.class)) {
            // An empty JSON body is enough for both push screens to finish and hand over to the
            // splash screen.
            android.app.Activity push = start(click, new Intent(context(), click).putExtra("body", "{}"));
            assertTrue(push.isFinishing());
            next(push, SplashActivity.class);
        }
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndHandedToTheInstallerAnEqualOneIsNotOffered() {
        // Before any newer release is published, the shell shows no dialog with an update button,
        // so an equal version is not offered.
        start(TouristPatternActivity.class, new Intent(context(), TouristPatternActivity.class));
        aSecondLater();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.update) != null));
        Intent install = update(true);
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        // The installer is asked to open the download as an Android package archive.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file holds exactly the bytes the backend published.
        assertTrue(java.util.Arrays.equals("package 1.0.1".getBytes(), readDownload()));
    }

    @Test
    public void packageSignedByAnotherKeyIsNotInstalled() {
        // Key 02 against the installed 01: nothing is started, the check fails with a toast and
        // the download is removed.
        assertNull(update(false));
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        assertFalse(download().exists());
    }

    /** Publishes 1.0.1, taps 更新 in the dialog, and returns what the app asked to start once the download is checked. */
    private Intent update(boolean sameKey) {
        // The device: this app installed with key 01, and what its package parser reads from the download.
        android.content.pm.PackageManager pm = context().getPackageManager();
        // The app as installed on this device is signed with key "01".
        shadowOf(pm).getInternalMutablePackageInfo(context().getPackageName()).signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("01")};
        android.content.pm.PackageInfo archive = new android.content.pm.PackageInfo();
        archive.packageName = context().getPackageName();
        archive.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(sameKey ? "01" : "02")};
        // The package parser returns this archive, signed with "01" or "02", for the download's
        // path.
        shadowOf(pm).setPackageArchiveInfo(download().getPath(), archive);
        backend.release("1.0.1", "/download/xinyongfu.apk", "package 1.0.1".getBytes());
        try {
            TouristPatternActivity tourist = start(TouristPatternActivity.class, new Intent(context(), TouristPatternActivity.class));
            waitFor("the update dialog", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.update) != null));
            while (shadowOf(tourist).getNextStartedActivity() != null) ;   // the permission request
            ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.update) != null).findFirst().get().findViewById(R.id.update).performClick();
            // The wait ends on either outcome of the check: the failure toast or a started screen.
            waitFor("the download", () -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast()) || shadowOf(tourist).peekNextStartedActivity() != null);
            return shadowOf(tourist).getNextStartedActivity();
        } finally {
            // Restores 1.0.0 with no body even when the test fails, so later tests are not offered
            // an update.
            backend.release("1.0.0", "/download/xinyongfu.apk", null);
        }
    }

    private static java.io.File download() {
        // The app downloads the package into its external cache folder under this name.
        return new java.io.File(context().getExternalCacheDir(), "xinyongfu.apk");
    }

    private static byte[] readDownload() {
        try {
            return java.nio.file.Files.readAllBytes(download().toPath());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void phoneChangedBeforeLoginLogsInWithTheNewPhone() {
        // The check screen takes the number with name, id card and bank card before the change
        // step opens.
        SettingNewPhoneNumberActivity check = start(SettingNewPhoneNumberActivity.class, new Intent(context(), SettingNewPhoneNumberActivity.class));
        type(check, R.id.mPhoneNumber, "13800001015");
        type(check, R.id.mEtName, "韩六");
        type(check, R.id.mEtIdCard, "110101199001011015");
        type(check, R.id.mEtBankCard, "6222020000001015");
        tap(check, R.id.mBtnNext);
        waitFor("the next step", () -> shadowOf(check).peekNextStartedActivity() != null);
        ChangePhoneNumberActivity change = next(check, ChangePhoneNumberActivity.class);
        type(change, R.id.mEtPhoneNumber, "13900001015");
        tap(change, R.id.mGetSmsCode);
        waitFor("the code", () -> backend.lastCaptcha("13900001015") != null);
        type(change, R.id.mEtSmsCode, backend.lastCaptcha("13900001015"));
        type(change, R.id.mEtPassWord, "new12345");
        tap(change, R.id.mBtnSubmit);
        waitFor("the login screen", () -> shadowOf(change).peekNextStartedActivity() != null);
        // The backend has moved the account: the new number is registered and the old one no
        // longer is.
        assertTrue(backend.registered("13900001015") && !backend.registered("13800001015"));
        // The old number's seeded device is set before the login screen starts, so the moved
        // account logs in without an SMS code.
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1015");
        LogActivity log = next(change, LogActivity.class);
        type(log, R.id.phone, "13900001015");
        // Here only the latest dialog is watched, since no earlier dialog count was taken.
        waitFor("the device check", () -> !ShadowDialog.getLatestDialog().isShowing());
        logIn(log, "new12345");
        waitFor("the shell", () -> shadowOf(log).peekNextStartedActivity() != null);
        next(log, MainActivity.class);
    }

    @Test
    public void aRegisteredNumberLeavesTheCodeButtonForAnotherNumber() {
        // The change screen is started directly with the extras it expects: the old phone and the
        // user id.
        ChangePhoneNumberActivity change = start(ChangePhoneNumberActivity.class, new Intent(context(), ChangePhoneNumberActivity.class)
                .putExtra("oldPhone", "13800001014").putExtra("userId", "1014"));
        type(change, R.id.mEtPhoneNumber, "13800000002");
        tap(change, R.id.mGetSmsCode);
        // 13800000002 is already registered, so no code is sent and the button becomes tappable
        // again for another number.
        waitFor("the code button back on", () -> change.findViewById(R.id.mGetSmsCode).isEnabled());
    }
}
