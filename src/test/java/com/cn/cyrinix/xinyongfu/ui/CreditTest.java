/*
 * Covers real-name verification with the first pay password, the credit application with its ID
 * pictures and personal details, repayment of monthly bills and single instalments, and paged
 * transaction details. Helpers walk the screens in the order the app requires, such as settings
 * row, notice dialog, bank verification, pay password and then the real-name form. pay() drives
 * the shared ChangePayUtils sheet for every repayment test. Backend state is read through
 * CreditRoutes, WalletRoutes and MineRoutes before and after actions, so each assertion checks a
 * change such as the piggy bank dropping by exactly one 31.00 term, and waits cover replies that
 * arrive on background threads.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MyApplication;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;

import org.junit.Assert;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import backend.CreditRoutes;
import backend.MineRoutes;
import backend.WalletRoutes;

/** Real name and pay password, the credit application, the monthly bill, all bills, transaction details. */
@Config(qualifiers = "h3000dp")   // a tall screen lays out every row of a list
public class CreditTest extends AppTestCase {

    /** A newly registered user (password abc12345, no real name), logged in. */
    private static String newUser(String mobile) {
        // Registration needs a captcha, which lastCaptcha reads straight from the backend; the
        // machine name ends with the mobile's last two digits, e.g. 13900000901 gives device-1001.
        post("/public4/getCaptcha.do", "mobile=" + mobile);
        post("/regist/userRegist.do", "mobile=" + mobile + "&smscode=" + backend.lastCaptcha(mobile)
                + "&userpwd=519f033a14c227ebca8fbb4d82079784&machine=device-10" + mobile.substring(9));
        // Returns the new user's id from logIn, the key the credit routes use.
        return logIn(mobile, 0);
    }

    /**
     * For screens that open only after a backend reply; next alone would find nothing started yet.
     */
    private static <T extends Activity> T nextWhenStarted(Activity from, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, screen);
    }

    // ---- real name and pay password ----

    /** From the settings' guarded row through the first pay password (123456) to the real-name screen. */
    private static RealNameAuthActivity realNameScreen(SettingActivity settings) {
        // For a user without a real name this row shows the notice dialog instead of opening the
        // phone change screen, which the end of the first test checks once verified.
        settings.findViewById(R.id.ll_change_phone).performClick();
        dialogSaying("为了给您提供更优质的服务，请完成实名认证").findViewById(R.id.ok).performClick();
        VerificationBankActivity verify = next(settings, VerificationBankActivity.class);
        verify.findViewById(R.id.btn_next).performClick();
        SettingPasswordStepOneActivity pwd = next(verify, SettingPasswordStepOneActivity.class);
        type(pwd, R.id.password, "123456");
        pwd.findViewById(R.id.ll_submit).performClick();
        // The real-name screen opens only after the backend has accepted the pay password, hence
        // the wait.
        return nextWhenStarted(pwd, RealNameAuthActivity.class);
    }

    @Test
    public void realNameAndPayPasswordAreStoredAndUnlockTheGuardedScreens() {
        String id = newUser("13900000901");
        SettingActivity settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        RealNameAuthActivity realName = realNameScreen(settings);
        // The pay password is stored before the real-name form is even submitted.
        assertTrue(CreditRoutes.of(backend).hasPayPwd(id));

        type(realName, R.id.mName, "周九");
        type(realName, R.id.mIdCard, "110101199001011234");   // 钱七's: refused, and the way back sets the pay password again
        realName.findViewById(R.id.mRealNameButton).performClick();
        // Confirming the refusal finishes the real-name screen, so the whole route is walked again
        // below.
        dialogSaying("该身份证号已被认证").findViewById(R.id.mRvCenterToastSingleSubmit).performClick();
        assertTrue(realName.isFinishing());
        // Simulated time moves on a second before the same settings row is clicked again.
        aSecondLater();
        realName = realNameScreen(settings);

        type(realName, R.id.mName, "周九");
        type(realName, R.id.mIdCard, "11010119920303456X");
        realName.findViewById(R.id.mRealNameButton).performClick();
        dialogSaying("实名成功").findViewById(R.id.mRvCenterToastSingleSubmit).performClick();
        assertTrue(realName.isFinishing());
        // A successful real name gives the new user a credit score of 2.
        assertEquals(2, (int) CreditRoutes.of(backend).creditScore(id));

        aSecondLater();
        settings.findViewById(R.id.ll_change_phone).performClick();
        // Once verified, the same row opens the phone change screen directly.
        assertEquals(ModifyPhoneActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyPayPasswordIsNotSent() {
        logIn("13800000001", 60);
        SettingPasswordStepOneActivity pwd = start(SettingPasswordStepOneActivity.class, new Intent(context(), SettingPasswordStepOneActivity.class));
        pwd.findViewById(R.id.ll_submit).performClick();
        // The empty password is refused on the device, so the toast is there at once, without a
        // wait.
        assertEquals("请输入支付密码再提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondFirstPayPasswordIsRefused() {
        logIn("13800000001", 60);
        SettingPasswordStepOneActivity pwd = start(SettingPasswordStepOneActivity.class, new Intent(context(), SettingPasswordStepOneActivity.class));
        type(pwd, R.id.password, "654321");
        pwd.findViewById(R.id.ll_submit).performClick();
        // User 1001 already has a pay password, so the first-setup request is refused and the
        // screen stays open for another try.
        waitFor("the refusal", () -> "支付密码设置失败,请重新提交".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void aShortOrTakenIdNumberIsRefused() {
        String id = newUser("13900000902");
        RealNameAuthActivity realName = start(RealNameAuthActivity.class, new Intent(context(), RealNameAuthActivity.class));
        type(realName, R.id.mName, "吴十");
        type(realName, R.id.mIdCard, "11010119900101123");
        // A 17-character number keeps the button disabled; the 18-character one typed next enables
        // it.
        assertFalse(realName.findViewById(R.id.mRealNameButton).isEnabled());
        type(realName, R.id.mIdCard, "110101199001011234");   // 钱七's
        realName.findViewById(R.id.mRealNameButton).performClick();
        dialogSaying("该身份证号已被认证");
        // A refused number leaves the user with no credit score at all.
        assertEquals(null, CreditRoutes.of(backend).creditScore(id));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Pays what the screen asks through the pay sheet's row (ll_account_pay: the piggy bank; ll_managemoney_pay: the balance) with the pay password 123456. */
    private static void pay(Activity screen, int row) {
        // Several dialogs may be showing, so the sheet is the last ChangePayUtils among them,
        // which reduce((a, d) -> d) picks out.
        screen.findViewById(R.id.ll_go_pay).performClick();
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChangePayUtils).reduce((a, d) -> d).get();
        // The row is chosen only once the sheet shows the available balance.
        waitFor("the balance on the pay sheet", () -> texts(sheet.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("可用余额")));
        sheet.findViewById(row).performClick();
        // Choosing a row opens the password dialog, which is then the latest one.
        type(ShadowDialog.getLatestDialog(), "123456");
    }

    private static void type(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.pwd)).setText(text);
    }

    // ---- the monthly bill ----

    @Test
    public void theMonthlyBillIsPaidFromEitherRowsAccount() {
        // Plan 501 of user 1001 has six terms of 31.00, the first two already paid, as the paid
        // arrays below show.
        logIn("13800000001", 60);
        BigDecimal piggy = piggy(), before = backend.balance("13800000001");
        CreditLimitActivity credit = start(CreditLimitActivity.class, new Intent(context(), CreditLimitActivity.class));
        // The two-decimal pattern matches only once the reply has filled the amount.
        waitFor("this month's amount", () -> text(credit, R.id.month_return_money).matches("\\d+\\.\\d\\d"));
        credit.findViewById(R.id.month_return).performClick();
        MonthReturnActivity month = next(credit, MonthReturnActivity.class);
        ViewGroup list = month.findViewById(R.id.month_return_recyle);
        waitFor("the third of six terms", () -> texts(list).contains("3/6期"));
        // row finds the list row that shows this text.
        row(list, "3/6期").performClick();
        assertEquals("31.00元", text(month, R.id.tv_Money_sum));
        pay(month, R.id.ll_account_pay);
        dialogSaying("还款成功").findViewById(R.id.ok).performClick();
        // The piggy-bank row takes the term from the piggy bank.
        assertEquals(piggy.subtract(new BigDecimal("31")), piggy());
        Assert.assertArrayEquals(new boolean[] {true, true, true, false, false, false}, CreditRoutes.of(backend).paid("501"));

        // After a payment the list reloads and offers the next term.
        waitFor("the fourth term", () -> texts(list).contains("4/6期"));
        row(list, "4/6期").performClick();
        pay(month, R.id.ll_managemoney_pay);
        dialogSaying("还款成功");
        assertEquals(before.subtract(new BigDecimal("31")), backend.balance("13800000001"));
        // The balance row leaves the piggy bank where the first payment left it.
        assertEquals(piggy.subtract(new BigDecimal("31")), piggy());
        Assert.assertArrayEquals(new boolean[] {true, true, true, true, false, false}, CreditRoutes.of(backend).paid("501"));
    }

    private static BigDecimal piggy() {
        return WalletRoutes.of(backend).piggy("1001");
    }

    /**
     * Plan 503 has two terms; term one is paid by a direct request after the app has selected it.
     */
    @Test
    public void aTermPaidMeanwhileIsRefused() {
        logIn("13800000001", 60);
        MonthReturnActivity month = start(MonthReturnActivity.class, new Intent(context(), MonthReturnActivity.class));
        ViewGroup list = month.findViewById(R.id.month_return_recyle);
        waitFor("the first of two terms", () -> texts(list).contains("1/2期"));
        row(list, "1/2期").performClick();
        // the same term is paid meanwhile from another device
        post("/public1/balancePay.do", "tx=" + MyApplication.getTx() + "&tradetype=7&installmentid=503-1&paypwd=a1f8e0448863f1f5c8e3c7e644c37f14");
        // Taken after the other payment, so the assertion shows the app's attempt took nothing.
        BigDecimal before = piggy();
        pay(month, R.id.ll_account_pay);
        // The backend refuses the already paid term and the app shows the failure toast.
        waitFor("the refusal", () -> "交易失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, piggy());
    }

    // ---- all bills and one instalment ----

    @Test
    public void oneInstalmentIsRepaidAndOnlyInOrder() {
        // Plan 502, a credit withdrawal, has three terms of 51.50.
        logIn("13800000001", 60);
        AllPlanActivity all = start(AllPlanActivity.class, new Intent(context(), AllPlanActivity.class));
        ViewGroup plans = all.findViewById(R.id.all_listView);
        waitFor("the credit withdrawal plan", () -> texts(plans).contains("信用提现"));
        row(plans, "信用提现").performClick();
        BillDetailsActivity bill = next(all, BillDetailsActivity.class);
        ViewGroup terms = bill.findViewById(R.id.lv_bill_details);
        waitFor("its three terms", () -> texts(terms).contains("3/3期"));
        row(terms, "2/3期").performClick();
        // Choosing term two before term one is refused on the device with the in-order toast.
        assertEquals("请按顺序还款", ShadowToast.getTextOfLatestToast());
        row(terms, "1/3期").performClick();
        assertEquals("51.50元", text(bill, R.id.tv_Money_sum));
        pay(bill, R.id.ll_account_pay);
        dialogSaying("还款成功");
        // Only the first of the three terms is paid afterwards.
        Assert.assertArrayEquals(new boolean[] {true, false, false}, CreditRoutes.of(backend).paid("502"));
        // A paid term leaves the list once it reloads.
        waitFor("the term gone from the list", () -> !texts(terms).contains("1/3期"));
    }

    // ---- transaction details ----

    @Test
    public void transactionsArePagedAndOneOpensInDetail() {
        logIn("13800000001", 60);
        // The backend's trades for 1001, whose first entry the screen's rows and the detail screen
        // are compared with.
        List<Map<String, String>> trades = CreditRoutes.of(backend).trades("1001");
        TransactionDetailNewActivity screen = start(TransactionDetailNewActivity.class, new Intent(context(), TransactionDetailNewActivity.class));
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.mTransactionDetailRv);
        // The first page holds ten rows; one pull-up then brings the adapter to every trade the
        // backend lists.
        waitFor("the first page", () -> list.getChildCount() == 10);
        assertTrue(texts(list).contains("订单号:" + trades.get(0).get("ordernumber")));
        pullUp(screen.findViewById(R.id.mTransactionDetailRefresh));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == trades.size());

        row(list, "订单号:" + trades.get(0).get("ordernumber")).performClick();
        com.cn.cyrinix.xinyongfu.xlp.ui.BillDetailActivity detail = next(screen, com.cn.cyrinix.xinyongfu.xlp.ui.BillDetailActivity.class);
        // The detail screen shows money, type and order number exactly as the backend stores them.
        assertEquals(trades.get(0).get("money"), text(detail, R.id.mTvMoney));
        assertEquals(trades.get(0).get("consumetype"), text(detail, R.id.mTvType));
        assertEquals(trades.get(0).get("ordernumber"), text(detail, R.id.mTvBillNumber));
    }

    // ---- the credit application ----

    /** One side of the ID card: the camera screen takes it, the preview uploads it, the result goes back. */
    private static void idCardSide(PortraitActivity portrait, int button, String file) {
        // The button starts CameraActivity for a result; the picture is then written to the file
        // under XYF that the app reads.
        portrait.findViewById(button).performClick();
        Intent camera = shadowOf(portrait).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        picture(new File(Environment.getExternalStorageDirectory(), "XYF/" + file));
        // The result carries no data, so the app takes the picture from that file and next starts
        // the preview for a result.
        shadowOf(portrait).receiveResult(camera, Activity.RESULT_OK, null);
        Intent preview = shadowOf(portrait).getNextStartedActivityForResult().intent;
        // Robolectric does not launch started activities, so the preview is started by hand from
        // its intent.
        ShowIdCardActivity show = start(ShowIdCardActivity.class, preview);
        show.findViewById(R.id.bt_uploading).performClick();
        waitFor("the upload of " + file, show::isFinishing);
        // The preview's own result code and intent are handed back to the portrait screen.
        shadowOf(portrait).receiveResult(preview, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
    }

    /** Picks the first choice of each spinner and the first region, and types the rest. */
    private static void fillPersonalDetails(PerFectActivity perfect) {
        for (int spinner : new int[] {R.id.marriage_spinner1, R.id.education_spinner2, R.id.sax_spinner2, R.id.zhiwei_spinner3,
                R.id.shouru_spinner4, R.id.spContentsGuanXi, R.id.spContentsGuanXi2}) {
            ((Spinner) perfect.findViewById(spinner)).setSelection(1);
        }
        aSecondLater();   // the regions load on a thread of their own
        perfect.findViewById(R.id.tv_bank_address).performClick();
        // The region dialog is confirmed with the region it offers first.
        showing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        type(perfect, R.id.etHomeAddress, "幸福路1号");
        type(perfect, R.id.et_WorkName, "信用付公司");
        type(perfect, R.id.et_WorkAddress, "创业路2号");
        // A landline with area code and dash; a plain "12345" is refused in the last test.
        type(perfect, R.id.et_famli_phone, "010-88886666");
        type(perfect, R.id.et_QQ, "10001");
        type(perfect, R.id.et_weixin, "lisi");
        type(perfect, R.id.et_people_name, "李大");
        type(perfect, R.id.et_people_phone, "13700000001");
        type(perfect, R.id.et_erPeople_Name, "李二");
        type(perfect, R.id.et_erPeople_phone, "13700000002");
    }

    @Test
    public void aCreditApplicationIsStoredAndUnderReview() {
        String id = logIn("13800000002", 0);
        // Granted up front so the camera and picture screens start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        CreditLimitActivity credit = start(CreditLimitActivity.class, new Intent(context(), CreditLimitActivity.class));
        // The credit screen must have loaded the score of 2 before the apply button is used.
        waitFor("the credit line", () -> MyApplication.getCreditScore() == 2);
        credit.findViewById(R.id.apply_money).performClick();
        PortraitActivity portrait = next(credit, PortraitActivity.class);
        // Uploads are counted from here, so the wait below expects exactly three more: two card
        // sides and the portrait.
        int uploads = MineRoutes.of(backend).uploads();
        idCardSide(portrait, R.id.upLoadIdFront, "xyf_identity_card_front.jpeg");
        idCardSide(portrait, R.id.upLoadIdReverse, "xyf_identity_card_reverse.jpeg");
        portrait.findViewById(R.id.upLodingautodyne).performClick();
        Intent capture = shadowOf(portrait).getNextStartedActivityForResult().intent;
        // The portrait capture writes a .jpg into the external cache; the greatest file name is
        // taken as this capture's file.
        File[] taken = portrait.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".jpg"));
        picture(java.util.Arrays.stream(taken).max(java.util.Comparator.comparing(File::getName)).get());
        shadowOf(portrait).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor("three pictures uploaded", () -> MineRoutes.of(backend).uploads() == uploads + 3);
        aSecondLater();   // the last reply reaches the screen
        // Runs the tasks queued on the main looper so the screen has handled the replies before
        // next is clicked.
        idle();
        portrait.findViewById(R.id.next).performClick();
        dialogSaying("肖像认证成功").findViewById(R.id.ok).performClick();
        // A successful portrait raises the score to 3.
        assertEquals(3, (int) CreditRoutes.of(backend).creditScore(id));

        PerFectActivity perfect = next(portrait, PerFectActivity.class);
        fillPersonalDetails(perfect);
        perfect.findViewById(R.id.tvPreFectSubmit).performClick();
        dialogSaying("资料已成功提交审核，\n请耐心等待1-3个工作日");
        // The submitted form raises the score to 4 and stores the contacts, upload URLs on the
        // test backend and the area text the screen showed.
        assertEquals(4, (int) CreditRoutes.of(backend).creditScore(id));
        Map<String, String> form = CreditRoutes.of(backend).application(id);
        assertEquals("李大", form.get("linkname1"));
        assertTrue(form.get("idFrontUrl").startsWith(backend.url() + "/uploadPic/show.do?id="));
        assertEquals(text(perfect, R.id.tv_bank_address), form.get("area"));
    }

    @Test
    public void thePortraitNeedsAllThreePictures() {
        logIn("13800000002", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PortraitActivity portrait = start(PortraitActivity.class, new Intent(context(), PortraitActivity.class));
        portrait.findViewById(R.id.next).performClick();
        // With no pictures taken the portrait is refused on the device.
        assertEquals("请补全资料再上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFrontSideTakenThreeTimesIsNotAFullPortrait() {
        logIn("13800000002", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PortraitActivity portrait = start(PortraitActivity.class, new Intent(context(), PortraitActivity.class));
        // Three front sides do not replace the reverse side and the portrait.
        for (int i = 0; i < 3; i++) idCardSide(portrait, R.id.upLoadIdFront, "xyf_identity_card_front.jpeg");
        portrait.findViewById(R.id.next).performClick();
        assertEquals("请补全资料再上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalDetailsNeedEveryFieldAndAValidLandline() {
        String id = logIn("13800000002", 3);
        // A copy taken before both refused submits, to show afterwards that nothing was stored.
        Map<String, String> before = new java.util.HashMap<>(CreditRoutes.of(backend).application(id));
        PerFectActivity perfect = start(PerFectActivity.class, new Intent(context(), PerFectActivity.class));
        perfect.findViewById(R.id.tvPreFectSubmit).performClick();
        // An empty form is refused with a dialog that must be closed before filling in.
        dialogSaying("请填写全部资料!").findViewById(R.id.ok).performClick();
        fillPersonalDetails(perfect);
        type(perfect, R.id.et_famli_phone, "12345");
        perfect.findViewById(R.id.tvPreFectSubmit).performClick();
        // The short landline is refused with a toast, and the stored application stays as it was.
        assertEquals("请输入正确的固定电话", ShadowToast.getTextOfLatestToast());
        assertEquals(before, CreditRoutes.of(backend).application(id));
    }
}
