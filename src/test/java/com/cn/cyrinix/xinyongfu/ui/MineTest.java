/*
 * Drives the app's account screens under Robolectric and checks each outcome twice: once on screen
 * (texts, toasts, dialogs, started intents) and once in the backend state read through MineRoutes,
 * CardBagRoutes or the login route. Each test logs in a fixture account, starts an activity,
 * clicks and types through activities and dialogs, and waits for asynchronous replies with waitFor
 * before asserting. The helpers share one pattern: token proves which password the backend
 * accepts, type fills an EditText in an activity's or dialog's window, field reads private flags
 * by reflection, and enterCard moves focus to trigger the card check. Tests that change static
 * URLs or files on external storage undo that in finally blocks, so later tests in the same run
 * are unaffected.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.bean.UrlTestBean;
import com.cn.cyrinix.xinyongfu.utils.PayPassEncryptUtils;
import com.cn.cyrinix.xinyongfu.utils.SaveYsbLogUtil;
import com.cn.cyrinix.xinyongfu.view.dialog.PayPasswordDialog;
import com.cn.cyrinix.xinyongfu.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.CardBagRoutes;
import backend.MineRoutes;

/** Messages, profile picture, passwords, phone, feedback, customer service, sharing, developer settings. */
public class MineTest extends AppTestCase {

    /** The token the stand-in gives for this number and (encoded) password, or null when it refuses. */
    private static String token(String mobile, String pwd) {
        // The body carries the mobile and the already-encoded password, plus a machine id built
        // from the mobile's characters from index 9 onward, so every number gets its own device.
        // For example, "13800001007".substring(9) is "07", which gives "device-1007". A mobile
        // shorter than 9 characters would throw StringIndexOutOfBoundsException here.
        JsonObject r = JsonParser.parseString(post("/login/login.do", "mobile=" + mobile + "&userpwd=" + pwd + "&machine=device-10" + mobile.substring(9))).getAsJsonObject();
        // A refused login is told apart only by the missing token key. Callers therefore assert
        // null for a rejected password and non-null for an accepted one.
        return r.has("token") ? r.get("token").getAsString() : null;
    }

    private static MineRoutes mine() {
        return MineRoutes.of(backend);
    }

    private static void type(Object screen, int id, String text) {
        // The screen must be an Activity or a Dialog, since any other object fails the cast. The
        // lookup starts from the window's decor view, so ids in either kind of screen are found
        // the same way.
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : ((Dialog) screen).getWindow().getDecorView();
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A field of the app's object that shows nothing on screen (an answer that only sets a flag). */
    private static Object field(Object o, String name) {
        try {
            // getDeclaredField sees only fields declared on the runtime class itself, not
            // inherited ones, so the name must belong to the concrete class passed in.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            // Needed because the flags read this way are private to the app's classes.
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Turns a missing or renamed field into a test failure instead of a checked exception
            // that every caller would have to declare.
            throw new AssertionError(e);
        }
    }

    /** Types a card number and leaves the field, as a person does, which has the card checked. */
    private static void enterCard(EditText card, EditText next, String number) {
        card.requestFocus();
        // The text is set while the card field still has focus, so the focus change on the next
        // line sees the complete number.
        card.setText(number);
        next.requestFocus();
    }

    // ---- messages ----

    @Test
    @Config(qualifiers = "h3000dp")   // a tall screen lays out every row of the list
    public void messagesAreListedOpenedAsReadAndDeleted() {
        logIn("13800000001", 4);
        ViewPagerActivity screen = start(ViewPagerActivity.class, new Intent(context(), ViewPagerActivity.class));
        ViewGroup list = screen.findViewById(R.id.video_recyleview);
        // Both lists must be filled before any row is clicked, because row() only finds views that
        // are laid out.
        waitFor("my messages and the notices", () -> texts(list).contains("账户安全提醒")
                && texts(screen.findViewById(R.id.publicinforecyleview)).contains("春节期间客服服务时间调整"));

        row(list, "账户安全提醒").performClick();
        // Opening a row is expected to start MessageDetailsActivity, showing the same title as its
        // header.
        assertEquals("账户安全提醒", texts(next(screen, MessageDetailsActivity.class).findViewById(R.id.tv_header)).get(0));
        // The read mark is written by a separate request after the details open, so the test waits
        // for the status of user 1001's message to turn "1" instead of asserting at once.
        waitFor("the message read", () -> "1".equals(mine().status("1001", "账户安全提醒")));

        // Each click is followed by idle() so the main looper runs the click's effects before the
        // next click. The delete path clicks re_cancel, then the row, then tv_delete, in that
        // order.
        screen.findViewById(R.id.re_cancel).performClick();
        idle();
        row(list, "欢迎使用信用付").performClick();
        idle();
        screen.findViewById(R.id.tv_delete).performClick();
        toast("删除成功");
        // The backend must no longer hold the message once the toast has shown. The screen list is
        // checked afterwards, because it refreshes on its own reply.
        assertFalse(mine().messages("1001").contains("欢迎使用信用付"));
        waitFor("the list without it", () -> texts(list).contains("账户安全提醒") && !texts(list).contains("欢迎使用信用付"));
    }

    // ---- profile picture ----

    @Test
    public void aPickedPictureIsUploadedAndBecomesTheAvatar() throws Exception {
        logIn("13800001008", 4);
        MyHomePageActivity home = start(MyHomePageActivity.class, new Intent(context(), MyHomePageActivity.class));
        waitFor("the profile", () -> texts(home.findViewById(R.id.usermobile)).contains("138****1008"));
        assertEquals("周九", ((TextView) home.findViewById(R.id.username)).getText().toString());

        // The read permission is granted first so that the avatar click goes straight to the
        // picker instead of stopping at a permission request.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.user_icon).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The picker's intent is kept so the result below can be delivered as the answer to that
        // exact request.
        Intent picker = shadowOf(home).getNextStartedActivity();
        File picture = new File(home.getCacheDir(), "face.jpg");
        // Five bytes that begin with the JPEG start-of-image marker are enough for the upload. The
        // same bytes are compared with what the backend stored.
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result code and extra mimic the picker's own reply, with a single image item
        // pointing at the file just written.
        shadowOf(home).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        // The face value reads "0" until an upload is recorded. Once it changes, it names the
        // stored picture that mine().picture reads back.
        waitFor("the new avatar", () -> !"0".equals(mine().face("13800001008")));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), mine().picture(mine().face("13800001008")));
    }

    // ---- login password ----

    /** The password screen that this row of the password menu opens. */
    private static <T extends Activity> T passwordScreen(int row, Class<T> screen) {
        ModifyPassword menu = start(ModifyPassword.class, new Intent(context(), ModifyPassword.class).putExtra("creditScore", 4));
        menu.findViewById(row).performClick();
        // Only the menu row's click is exercised here. next returns the activity the menu started,
        // typed as the expected screen class.
        return next(menu, screen);
    }

    /** Types the old password and the new one twice on a password screen, and submits. */
    private static void changePassword(Activity screen, int submit, String old, String now) {
        type(screen, R.id.et_old_password, old);
        // The new password goes into both fields, so the mismatch check on the screen is never hit
        // by this helper.
        type(screen, R.id.et_new_password_first, now);
        type(screen, R.id.et_new_password_second, now);
        screen.findViewById(submit).performClick();
    }

    @Test
    public void theNewLoginPasswordLogsIn() {
        logIn("13800001007", 4);
        changePassword(passwordScreen(R.id.ll_change_login_password, ModifyLoginPassword.class), R.id.btn_modify_login_password, "abc12345", "xyz98765");
        dialogSaying("修改成功,请重新登录");
        // Both passwords are encoded the way the app sends them. The new one must give a token,
        // and the old one must no longer give one.
        assertNotEquals(null, token("13800001007", PayPassEncryptUtils.encode("xyz98765")));
        assertEquals(null, token("13800001007", PayPassEncryptUtils.encode("abc12345")));
    }

    @Test
    public void aNewLoginPasswordTypedWithATrailingSpaceIsTaken() {
        logIn("13800000006", 4);
        ModifyLoginPassword screen = passwordScreen(R.id.ll_change_login_password, ModifyLoginPassword.class);
        type(screen, R.id.et_old_password, "abc12345");
        // Only the first entry carries a trailing space. The change still succeeds, and the
        // unspaced password logs in afterwards.
        type(screen, R.id.et_new_password_first, "xyz98765 ");
        type(screen, R.id.et_new_password_second, "xyz98765");
        screen.findViewById(R.id.btn_modify_login_password).performClick();
        dialogSaying("修改成功,请重新登录");
        assertNotEquals(null, token("13800000006", PayPassEncryptUtils.encode("xyz98765")));
    }

    @Test
    public void aWrongOldLoginPasswordIsRefused() {
        logIn("13800000001", 4);
        changePassword(passwordScreen(R.id.ll_change_login_password, ModifyLoginPassword.class), R.id.btn_modify_login_password, "wrong1234", "xyz98765");
        toast("原密码错误");
        // The refused change must leave the original login password working.
        assertNotEquals(null, token("13800000001", PayPassEncryptUtils.encode("abc12345")));
    }

    // ---- pay password ----

    @Test
    public void thePayPasswordIsChangedWithTheOldOne() {
        logIn("13800001008", 4);
        changePassword(passwordScreen(R.id.ll_change_pay_password, ModifyPayPassword.class), R.id.btn_modify_pay_password, "123456", "654321");
        dialogSaying("修改成功");
        // payPwd is keyed by the user id, not the mobile, and holds the encoded form of the
        // password.
        assertEquals(PayPassEncryptUtils.encode("654321"), mine().payPwd("1008"));
    }

    @Test
    public void aWrongOldPayPasswordIsRefused() {
        logIn("13800000001", 4);
        changePassword(passwordScreen(R.id.ll_change_pay_password, ModifyPayPassword.class), R.id.btn_modify_pay_password, "000000", "654321");
        toast("原支付密码输入错误");
        // After the refusal, user 1001's stored pay password must still be the encoded original.
        assertEquals(PayPassEncryptUtils.encode("123456"), mine().payPwd("1001"));
    }

    @Test
    public void aForgottenPayPasswordIsResetWithTheCardTheIdAndACode() {
        logIn("13800001010", 4);
        ModifyPayPassword modify = passwordScreen(R.id.ll_change_pay_password, ModifyPayPassword.class);
        modify.findViewById(R.id.tv_forget_password).performClick();
        ForgetPayPasswordActivity forget = next(modify, ForgetPayPasswordActivity.class);
        waitFor("the bound card", () -> texts(forget.findViewById(R.id.user_bank)).contains("中国工商银行(尾号1010)"));

        // A card that differs from the bound one is entered first and must be refused with a toast
        // before the bound card is tried.
        enterCard(forget.findViewById(R.id.et_bankdard), forget.findViewById(R.id.et_idcard), "6222020000000001");
        toast("银行卡号与绑定的银行卡不一致");
        enterCard(forget.findViewById(R.id.et_bankdard), forget.findViewById(R.id.et_idcard), "6222020000001010");
        // isBank is cast straight to Boolean, so it has to be non-null when read. The test goes on
        // only once the app's card check has set it to true.
        waitFor("the card accepted", () -> (Boolean) field(forget, "isBank"));
        forget.findViewById(R.id.get_sms).performClick();
        // The code sent by get_sms is read back from the backend with lastCaptcha and typed in
        // below.
        waitFor("the code", () -> backend.lastCaptcha("13800001010") != null);
        // The id number is typed after enterCard, which left focus on this field, so the card
        // check is not triggered again.
        type(forget, R.id.et_idcard, "110101199001011010");
        type(forget, R.id.et_smscode, backend.lastCaptcha("13800001010"));
        type(forget, R.id.et_password, "111111");
        forget.findViewById(R.id.bt_btn).performClick();
        dialogSaying("支付密码修改成功");
        assertEquals(PayPassEncryptUtils.encode("111111"), mine().payPwd("1010"));
    }

    @Test
    public void thePaySheetsForgetPathResetsThePayPassword() {
        logIn("13800001011", 4);
        Activity host = start(ModifyPayPassword.class, new Intent(context(), ModifyPayPassword.class));
        // The sheet is built directly on a host activity instead of through a payment screen. Its
        // private mobile field shows when its own load of the bound card has answered.
        PayPasswordDialog sheet = new PayPasswordDialog(host, "10", null);
        waitFor("the bound card", () -> field(sheet, "mobile") != null);
        sheet.findViewById(R.id.tv_forget_password).performClick();
        // The forget link opens a separate dialog, and that dialog is the latest one shown.
        Dialog reset = ShadowDialog.getLatestDialog();
        assertTrue(texts(reset.getWindow().getDecorView()).contains("138****1011"));

        reset.findViewById(R.id.tv_require_secure_code).performClick();
        waitFor("the code", () -> backend.lastCaptcha("13800001011") != null);
        enterCard(reset.findViewById(R.id.et_bank_number), reset.findViewById(R.id.et_idCard), "6222020000001011");
        // The card flag lives on the pay sheet, not on the reset dialog, which is why it is read
        // from sheet.
        waitFor("the card accepted", () -> (Boolean) field(sheet, "isBank"));
        type(reset, R.id.et_idCard, "110101199001011011");
        type(reset, R.id.et_secure_code, backend.lastCaptcha("13800001011"));
        type(reset, R.id.et_first_password, "222222");
        reset.findViewById(R.id.btn_confirm).performClick();
        // The backend is checked before the dialog text, because the stored change is what the
        // flow must achieve. The reset dialog must then also be closed.
        waitFor("the new pay password", () -> PayPassEncryptUtils.encode("222222").equals(mine().payPwd("1011")));
        dialogSaying("设置新密码");
        assertFalse(reset.isShowing());
    }

    // ---- phone ----

    @Test
    public void theBoundPhoneIsChangedAfterTheIdentityCheck() {
        logIn("13800001009", 4);
        ModifyPhoneActivity modify = start(ModifyPhoneActivity.class, new Intent(context(), ModifyPhoneActivity.class).putExtra("creditScore", 4));
        assertEquals("138****1009", ((TextView) modify.findViewById(R.id.tv_phoneNumber)).getText().toString());
        modify.findViewById(R.id.btn_next).performClick();
        ProcessModifyPhoneActivity process = next(modify, ProcessModifyPhoneActivity.class);
        type(process, R.id.et_new_phone, "13900001009");
        // The code is requested for the new number, so lastCaptcha is read under 13900001009, not
        // the old mobile.
        process.findViewById(R.id.btn_secure_code).performClick();
        waitFor("the code", () -> backend.lastCaptcha("13900001009") != null);
        type(process, R.id.et_secure_code, backend.lastCaptcha("13900001009"));
        process.findViewById(R.id.btn_next12).performClick();

        IdentityVerifyActivity verify = next(process, IdentityVerifyActivity.class);
        // The identity step asks for both the login password and the pay password of the account
        // before the number changes.
        type(verify, R.id.et_log_pass, "abc12345");
        type(verify, R.id.et_password, "123456");
        verify.findViewById(R.id.bt_OK).performClick();
        dialogSaying("更换成功");
        // After the change, only the new number is registered, so the old one can no longer be
        // used.
        assertTrue(backend.registered("13900001009"));
        assertFalse(backend.registered("13800001009"));
    }

    @Test
    public void theSamePhoneIsRefused() {
        logIn("13800000001", 4);
        ProcessModifyPhoneActivity process = start(ProcessModifyPhoneActivity.class, new Intent(context(), ProcessModifyPhoneActivity.class));
        type(process, R.id.et_new_phone, "13800000001");
        // The same-number check fires on the code request, before any code is sent.
        process.findViewById(R.id.btn_secure_code).performClick();
        toast("新手机号不能和原手机号相同");
    }

    // ---- feedback ----

    @Test
    public void feedbackIsStoredAndThanked() {
        logIn("13800000001", 4);
        FeedbackActivity screen = start(FeedbackActivity.class, new Intent(context(), FeedbackActivity.class));
        type(screen, R.id.et_feedback, "希望增加夜间模式");
        screen.findViewById(R.id.btn_commit).performClick();
        dialogSaying("您的反馈已成功提交,非常感谢!");
        // Feedback is stored under the user id of the logged-in account.
        assertTrue(mine().feedback("1001").contains("希望增加夜间模式"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        logIn("13800000001", 4);
        FeedbackActivity screen = start(FeedbackActivity.class, new Intent(context(), FeedbackActivity.class));
        screen.findViewById(R.id.btn_commit).performClick();
        // The toast is read straight after the click without waiting, so this refusal has to be
        // shown synchronously, with no server round trip.
        assertEquals("请输入您的反馈信息", ShadowToast.getTextOfLatestToast());
    }

    // ---- customer service ----

    /** The shell of the logged-in 李四 (1002) on its loaded Mine tab. */
    private static MainActivity onTheMineTab() {
        logIn("13800000002", 4);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        // The tab switch needs idle() before the fragment's views exist to be searched.
        main.findViewById(R.id.mine).performClick();
        idle();
        waitFor("the account", () -> texts(main.findViewById(R.id.mNewMineFragment)).contains("李四"));
        return main;
    }

    @Test
    public void serviceCenterShowsTheContactsAndOpensTheDialerMailWebsiteAndOfficialAccount() {
        MainActivity main = onTheMineTab();
        main.findViewById(R.id.mMineService).performClick();
        ServiceCenter screen = next(main, ServiceCenter.class);
        waitFor("the contacts", () -> texts(screen.findViewById(R.id.service_mobile)).contains("400-800-1234"));
        assertEquals("service@xinyongfu.example", ((TextView) screen.findViewById(R.id.company_mail)).getText().toString());
        assertEquals("800012345", ((TextView) screen.findViewById(R.id.tv_QQ)).getText().toString());

        screen.findViewById(R.id.kefu_rexian).performClick();
        // Dialing goes through a confirm dialog, and only its positive button starts the dial
        // intent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());

        screen.findViewById(R.id.gongsi_youxiang).performClick();
        // The started intent carries the mail intent in EXTRA_INTENT, as a chooser does, so the
        // address is read from the inner intent.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"service@xinyongfu.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        screen.findViewById(R.id.guanfang_wangzhan).performClick();
        Intent site = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.xinyongfu.example/", site.getDataString());

        screen.findViewById(R.id.guanfang_service).performClick();
        // For the official account, only the start of GuanfangService is checked.
        next(screen, GuanfangService.class);
    }

    // ---- share ----

    /** From the Mine tab of 李四 (1002), the app shared to WeChat friends, and WeChat's answer with this code: the points before the share. */
    private static int shareTheAppToWeChat(int errCode) {
        MainActivity main = onTheMineTab();
        // Points are read before sharing, so the caller can assert the exact change.
        int before = CardBagRoutes.of(backend).points("1002");

        main.findViewById(R.id.mMineShare).performClick();
        // A consent dialog comes first, and its ok button has to be clicked before the share board
        // is used.
        dialogSaying("同意").findViewById(R.id.ok).performClick();
        ShareAction.openBoard.pick("WEIXIN");
        SendMessageToWX.Resp answer = new SendMessageToWX.Resp();
        // In the WeChat SDK, 0 is the success code and -2 is the user-cancel code. The two share
        // tests pass these values.
        answer.errCode = errCode;
        weChatAnswers(answer, WXEntryActivity.class);
        return before;
    }

    @Test
    public void sharingTheAppToWeChatEarnsPoints() {
        int before = shareTheAppToWeChat(0);
        toast("分享成功");
        // A successful share adds exactly 5 points to user 1002.
        waitFor("the points", () -> CardBagRoutes.of(backend).points("1002") == before + 5);
    }

    @Test
    public void aShareCancelledInWeChatEarnsNothing() {
        int before = shareTheAppToWeChat(-2);
        toast("取消分享");
        // Gives any points award time to land, so the equality check below would catch one.
        aSecondLater();
        assertEquals(before, CardBagRoutes.of(backend).points("1002"));
    }

    // ---- developer settings ----

    @Test
    public void developerSettingsSwitchTheBackend() {
        logIn("13800000001", 4);
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class).putExtra("creditScore", 4));
        settings.findViewById(R.id.mChangeUrl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        try {
            // Choosing the environment rewrites the static URL fields at once, before the dialog
            // is confirmed.
            dialog.findViewById(R.id.mUShop).performClick();
            assertEquals("http://shop-env.example", UrlTestBean.TestUrl);
            assertEquals("http://h5-shop-env.example", UrlTestBean.H5BaseUrl);
            assertEquals("当前为uShop环境", ((TextView) dialog.findViewById(R.id.mChangeUrlTitle)).getText().toString());
            dialog.findViewById(R.id.mQueding).performClick();
            assertFalse(dialog.isShowing());
        } finally {
            // The static URLs are reset to the test backend even if an assertion fails, since
            // later tests would otherwise send requests elsewhere.
            UrlTestBean.TestUrl = backend.url();
            UrlTestBean.H5BaseUrl = backend.url();
        }
    }

    @Test
    public void theLogIsSentFromTheDeveloperSettings() {
        logIn("13800000001", 4);
        // The log utility writes only to mounted external storage, so the state is forced to
        // mounted first.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File card = new File("/mnt/sdcard"), log = new File(card, "crash/" + SaveYsbLogUtil.INSTANCE.getCurrentDate() + "-YSBLog.log");
        // Records whether the card directory existed, so that cleanup removes only directories
        // this test created.
        boolean hadCard = card.exists();
        // Clears any earlier log of the same day, so the backend lookup cannot match stale
        // content.
        log.delete();
        try {
            // The entry has the same shape as a logged reply to the authUser.do request. That
            // request path is what the backend lookup below filters on.
            String entry = "url=====" + backend.url() + "/auth_user/authUser.do\n返回结果=200==========登录成功\n";
            SaveYsbLogUtil.INSTANCE.save(new ArrayList<>(java.util.Collections.singletonList(entry)));   // as RequestUtils logs a reply
            SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class).putExtra("creditScore", 4));
            settings.findViewById(R.id.mSendError).performClick();
            // Searches every log the backend has received for the one whose content mentions
            // authUser.do. The result is re-read on each call, so waitFor sees new arrivals.
            java.util.function.Supplier<java.util.Optional<java.util.Map<String, String>>> sentLog = () -> MineRoutes.of(backend).logs().stream()
                    .filter(l -> l.get("content").contains("authUser.do")).findFirst();
            waitFor("the log at the backend", () -> sentLog.get().isPresent());
            java.util.Map<String, String> sent = sentLog.get().get();
            assertEquals("1001", sent.get("userId"));
            // The received content is turned back into bytes as ISO-8859-1 and decoded as UTF-8.
            // This undoes a Latin-1 reading of UTF-8 text on the way, so the non-ASCII part
            // compares equal to the entry.
            assertEquals(entry, new String(sent.get("content").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        } finally {
            log.delete();
            if (!hadCard) {
                // File.delete removes a directory only when it is empty, so these two calls leave
                // the card alone if anything else is in it.
                new File(card, "crash").delete();
                card.delete();
            }
        }
    }
}
