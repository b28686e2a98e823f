/*
 * Drives payment-related screens and checks exact balance changes at the backend. The screens
 * covered are the Mine tab and its collected shops, paying a merchant by balance, WeChat or
 * Alipay, transfers, reviews, instalments and Flutter order pages. Balances, credit lines and
 * stored lists are read as BigDecimal or JSON before an action and compared after it, so each test
 * asserts the precise amount moved. The pay sheet is always found by sheet() as the most recent
 * shown ChangePayUtils dialog. Typing the password into its follow-up dialog is the last step, and
 * no confirm click follows. Flutter pages are driven through dart(), whose returned array receives
 * the native side's answer, which tests wait on.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.flutter.CustomFlutterActivity;
import com.cn.cyrinix.xinyongfu.fragment.MineShopListFragment;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.wxapi.WXPayEntryActivity;
import com.cn.cyrinix.xinyongfu.xlp.ui.MerchantPayNewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.List;

import backend.WalletRoutes;

/** The Mine tab, transfer, pay a merchant, reviews, instalments, orders. */
public class PayTest extends AppTestCase {

    private static View mineTab(String mobile) throws Exception {
        logIn(mobile, 4);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.mine).performClick();
        idle();
        // The Mine tab is one fragment among several, so it is picked out by type. The test fails
        // with a clear message if it is absent.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineShopListFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("the Mine tab shows no MineShopListFragment");
    }

    /** What the list shows once a person has scrolled it to its end. */
    private static List<String> scrolledDown(View mine) {
        RecyclerView list = mine.findViewById(R.id.mShopList);
        // Scrolling to the last adapter position and then measuring and laying out at a fixed
        // 320×470 makes the RecyclerView bind the rows at the end, so texts can read them.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return texts(list);
    }

    @Test
    public void mineTabShowsTheAccountAndTheCollectedShops() throws Exception {
        View mine = mineTab("13800000001");
        waitFor("the account and the collected shop", () -> texts(mine).contains("张三") && scrolledDown(mine).contains("老街面馆"));
        List<String> seen = texts(mine);
        // texts returns a list that accepts addAll, which lets the top of the tab and the scrolled
        // end be checked together.
        seen.addAll(scrolledDown(mine));
        assertTrue(seen.contains("138****0001"));
        // The collected shops must include one shop and not the other. The empty placeholder must
        // not show while a shop is listed.
        assertFalse(seen.contains("邻里便利店"));
        assertFalse(seen.contains("暂无收藏的店铺"));
    }

    @Test
    public void mineTabWithoutCollectedShopsShowsTheEmptyLayout() throws Exception {
        View mine = mineTab("13800000002");
        waitFor("the empty layout", () -> scrolledDown(mine).contains("暂无收藏的店铺"));
        assertTrue(texts(mine).contains("李四"));
    }

    /** 张三's piggy bank, which the pay sheet's account row shows and spends. */
    private static BigDecimal piggy() {
        return WalletRoutes.of(backend).piggy("1001");
    }

    /** Pays the amount through the pay sheet's account row with the pay password. */
    private static void payFromBalance(String balance, String password) {
        Dialog sheet = sheet();
        // The sheet's balance line is waited for first, because clicking the account row before
        // the balance loads would not reflect the amount checked later.
        waitFor("the balance on the pay sheet", () -> texts(sheet.getWindow().getDecorView()).contains("可用余额" + balance + "元"));
        sheet.findViewById(R.id.ll_account_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText(password);
    }

    private static Dialog sheet() {
        // reduce keeps the last matching dialog, that is, the newest pay sheet. get() throws
        // NoSuchElementException if no sheet is showing.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChangePayUtils).reduce((a, d) -> d).get();
    }

    /** Opens the pay sheet for shop 201 with the amount typed. */
    private static MerchantPayNewActivity paySheet(String money) throws Exception {
        logIn("13800000001", 4);
        MerchantPayNewActivity screen = start(MerchantPayNewActivity.class, new Intent(context(), MerchantPayNewActivity.class).putExtra("shopId", "201"));
        View root = screen.getWindow().getDecorView();
        // The amount is typed only after the shop name and the coupon reply have arrived, so the
        // pay button acts on a loaded screen.
        waitFor("the shop and its coupons", () -> texts(root).contains("老街面馆") && texts(root).contains("暂无可用优惠券"));
        ((EditText) screen.findViewById(R.id.mEtMoneyInput)).setText(money);
        screen.findViewById(R.id.mBtnImmediatelyPay).performClick();
        return screen;
    }

    private static MerchantPayNewActivity payShop(String money, String password) throws Exception {
        MerchantPayNewActivity screen = paySheet(money);
        // setScale(2) formats the balance the way the sheet prints it, for example 100 becomes
        // "100.00". It throws ArithmeticException for a value with more than two decimals.
        payFromBalance(piggy().setScale(2).toPlainString(), password);
        return screen;
    }

    /** Chooses WeChat or Alipay on the pay sheet for 30 yuan: the stand-in makes the order, the app hands it to that SDK. */
    private static void payBy(int row) throws Exception {
        // The balance is read before the sheet opens, to build the exact text the sheet must show.
        BigDecimal mine = backend.balance("13800000001");
        paySheet("30");
        Dialog sheet = sheet();
        waitFor("the pay sheet", () -> texts(sheet.getWindow().getDecorView()).contains("可用余额" + mine.setScale(2).toPlainString() + "元"));
        sheet.findViewById(row).performClick();
    }

    @Test
    public void payAMerchantByWeChatEndsOnTheSuccessScreen() throws Exception {
        payBy(R.id.mWXPay);
        // The first attempt runs before weChatInstalled(), so the app must refuse with its own
        // message instead of starting WeChat.
        waitFor("the app's own message", () -> "尚未安装微信,无法继续".equals(ShadowToast.getTextOfLatestToast()));

        BigDecimal owner = backend.balance("13800000002");
        weChatInstalled();
        payBy(R.id.mWXPay);
        Intent[] request = new Intent[1];
        // A one-element array lets the lambda store the captured intent for use after the wait.
        waitFor("WeChat's pay request", () -> (request[0] = started("com.tencent.mm")) != null);
        // The payment notice is posted with the prepay id taken from the app's request, which is
        // how the order is marked paid before WeChat's answer reaches the app.
        assertEquals("SUCCESS", post("/b2c/weixin/notify", "result_code=SUCCESS&prepay_id=" + request[0].getStringExtra("_wxapi_payreq_prepayid")));
        WXPayEntryActivity result = weChatAnswers(0);
        waitFor("the success screen", () -> shadowOf(result).peekNextStartedActivity() != null);
        ShopPaySuccessNewActivity paid = next(result, ShopPaySuccessNewActivity.class);
        assertTrue(texts(paid.getWindow().getDecorView()).containsAll(List.of("老街面馆", "30.00")));
        // The merchant owner, account 13800000002, must be credited exactly the 30 paid.
        assertEquals(owner.add(new BigDecimal("30")), backend.balance("13800000002"));
    }

    @Test
    public void payAMerchantByAlipayWithoutTheAlipayAppFails() throws Exception {
        moveTheClockOnForAlipay();
        payBy(R.id.mZFBPay);
        waitFor("the app's message", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void payAMerchantFromTheBalanceEndsOnTheSuccessScreen() throws Exception {
        BigDecimal mine = piggy(), owner = backend.balance("13800000002");
        MerchantPayNewActivity screen = payShop("30", "123456");
        waitFor("the success screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent success = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShopPaySuccessNewActivity.class.getName(), success.getComponent().getClassName());
        // The success screen receives the amount as the string the user typed, not as a formatted
        // value.
        assertEquals("30", success.getStringExtra("money"));
        // The payer's piggy bank drops by exactly 30, and the owner's balance rises by the same
        // amount.
        assertEquals(mine.subtract(new BigDecimal("30")), piggy());
        assertEquals(owner.add(new BigDecimal("30")), backend.balance("13800000002"));
    }

    @Test
    public void aWrongPayPasswordIsRefused() throws Exception {
        BigDecimal mine = piggy();
        payShop("30", "654321");
        waitFor("the refusal", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("支付密码错误,请重新输入"));
        // A wrong pay password must leave the piggy bank untouched.
        assertEquals(mine, piggy());
    }

    /** Opens the transfer screen, closes its safety notice and types the payee's number. */
    private static TransfeXinyongfuActivity transferTo(String payee) throws Exception {
        logIn("13800000001", 4);
        TransfeXinyongfuActivity screen = start(TransfeXinyongfuActivity.class, new Intent(context(), TransfeXinyongfuActivity.class));
        // The safety notice is dismissed first, because it is the latest dialog and would
        // otherwise cover the form.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) screen.findViewById(R.id.et_phone)).setText(payee);
        return screen;
    }

    @Test
    public void transferChecksThePayeeAndMovesTheBalances() throws Exception {
        TransfeXinyongfuActivity screen = transferTo("13800000002");
        TextView name = screen.findViewById(R.id.tv_gathering_name);
        // The payee's name appears only after the number has been looked up, so the amount is
        // entered after this wait.
        waitFor("the payee's name", () -> "李四".contentEquals(name.getText()));
        BigDecimal mine = piggy(), other = backend.balance("13800000002");
        ((EditText) screen.findViewById(R.id.et_money)).setText("20");
        screen.findViewById(R.id.transfer).performClick();
        payFromBalance(mine.setScale(2).toPlainString(), "123456");
        waitFor("转账成功", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("转账成功"));
        assertEquals(mine.subtract(new BigDecimal("20")), piggy());
        assertEquals(other.add(new BigDecimal("20")), backend.balance("13800000002"));
        screen.findViewById(R.id.transferrecord).performClick();
        ViewGroup records = next(screen, TransferRecordActivity.class).findViewById(R.id.recycler);
        // The newest record is expected as the first child of the record list, showing the
        // transfer label and "20.00元".
        waitFor("the transfer in 转账记录", () -> records.getChildCount() > 0 && texts(records.getChildAt(0)).containsAll(List.of("转账", "20.00元")));
    }

    @Test
    public void transferToAnUnknownNumberIsRefused() throws Exception {
        transferTo("13800009999");
        waitFor("the refusal", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void transferToOneselfIsRefused() throws Exception {
        transferTo("13800000001");
        waitFor("the refusal", () -> "不能给自己转账".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The review screen as the success screen opens it after paying shop 202 (no other test reads its reviews). */
    private static CommitShopCommentActivity afterPaying() throws Exception {
        logIn("13800000001", 4);
        ShopPaySuccessNewActivity paid = start(ShopPaySuccessNewActivity.class, new Intent(context(), ShopPaySuccessNewActivity.class)
                .putExtra("shopId", "202").putExtra("money", "30").putExtra("shopName", "邻里便利店"));
        // The click is repeated inside the condition, so it keeps being retried until the success
        // screen actually starts the review screen.
        waitFor("the review screen", () -> {
            paid.findViewById(R.id.mGoComment).performClick();
            return shadowOf(paid).peekNextStartedActivity() != null;
        });
        return next(paid, CommitShopCommentActivity.class);
    }

    private static CommitShopCommentActivity reviewScreen(String text, boolean rate) throws Exception {
        return review(afterPaying(), text, rate);
    }

    private static CommitShopCommentActivity review(CommitShopCommentActivity screen, String text, boolean rate) {
        ((EditText) screen.findViewById(R.id.et_writeComment)).setText(text);
        View stars = screen.findViewById(R.id.iv_xing);
        if (rate) {
            // Only an ACTION_UP event is sent, with downTime and eventTime 0, at x = width − 1 and
            // y = 1, that is, at the right edge of the star bar. The stored score of 5 later
            // confirms that this gives the top rating.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        }
        screen.findViewById(R.id.bt_commit_comment).performClick();
        return screen;
    }

    @Test
    public void aReviewWithAPhotoAfterPayingShowsAmongTheShopsReviews() throws Exception {
        CommitShopCommentActivity screen = afterPaying();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Empties the queue of started activities, so the next entry read is the camera request.
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }   // the success screen's start of this one
        screen.findViewById(R.id.iv_addPic).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();   // 相机
        idle();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A picture file is made where the camera intent asked for it: the external cache dir,
        // under the last segment of EXTRA_OUTPUT.
        picture(new File(screen.getExternalCacheDir(), ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment()));
        // The result carries no data, because the camera output is the file already written at
        // EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        review(screen, "面很好吃", true);
        waitFor("评论成功", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("评论成功"));
        JsonArray all = backend.list("reviews");
        // The review just made is taken as the last entry of the stored reviews.
        JsonObject stored = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("面很好吃", stored.get("content").getAsString());
        assertEquals("202", stored.get("shopId").getAsString());
        assertEquals(5, stored.get("score").getAsInt());
        // The picture is stored as the backend's show.do URL for the uploaded id, which proves the
        // photo was uploaded before the review was saved.
        assertTrue(stored.getAsJsonArray("pics").get(0).getAsString().startsWith(backend.url() + "/uploadPic/show.do?id="));

        CustomFlutterActivity shop = start(CustomFlutterActivity.class, new Intent(context(), CustomFlutterActivity.class)
                .putExtra("route", "ShopDetail").putExtra("shopId", "202"));
        // The Flutter shop page's showComment call, given the shop id, opens AllEvaluateActivity.
        dart(shop, "showComment", "id", "202");
        RecyclerView reviews = next(shop, AllEvaluateActivity.class).findViewById(R.id.all_recommend_recyle);
        waitFor("the review, last among the shop's reviews", () -> {
            // The scroll is redone on each check, because new rows can arrive after the first
            // scroll.
            reviews.scrollToPosition(reviews.getAdapter().getItemCount() - 1);
            return row(reviews, "面很好吃") != null;
        });
        // Exactly one picture view must show for the new review.
        assertEquals(1, ((ViewGroup) row(reviews, "面很好吃").findViewById(R.id.mPicParent)).getChildCount());
    }

    @Test
    public void aReviewWithoutTextIsRefused() throws Exception {
        reviewScreen("", true);
        assertEquals("请书写评论内容", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReviewWithoutARatingIsRefused() throws Exception {
        reviewScreen("面很好吃", false);
        assertEquals("您还没评分呢", ShadowToast.getTextOfLatestToast());
    }

    /** The list row that shows the text, laid out as on the screen. */
    private static View row(RecyclerView list, String text) {
        // Only children attached after this fixed-size layout are searched, so a row outside the
        // visible window yields null, as for a deleted one.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void myReviewsAreListedDeletedAndEdited() throws Exception {
        logIn("13800000001", 4);
        MyCommentActivity screen = start(MyCommentActivity.class, new Intent(context(), MyCommentActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyle);
        waitFor("my reviews", () -> row(list, "东西齐全") != null && row(list, "价格实惠") != null);
        assertTrue(texts(row(list, "东西齐全")).contains("邻里便利店"));

        row(list, "东西齐全").findViewById(R.id.bt_delete).performClick();
        waitFor("删除成功", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, row(list, "东西齐全"));
        // The deleted review must be gone from the backend's stored reviews as well as from the
        // screen.
        assertFalse(backend.list("reviews").toString().contains("东西齐全"));

        row(list, "价格实惠").findViewById(R.id.bt_recompose).performClick();
        RecomposeCommentActivity edit = next(screen, RecomposeCommentActivity.class);
        ((EditText) edit.findViewById(R.id.et_comment)).setText("价格实惠,常来");
        edit.findViewById(R.id.bt_commit_comment).performClick();
        waitFor("修改成功", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功"));
        assertTrue(backend.list("reviews").toString().contains("价格实惠,常来"));
    }

    /** 张三's credit line at the stand-in. */
    private static JsonObject credit() {
        // The test assumes the first credit line in the list belongs to the logged-in account.
        return backend.list("installmentCredit").get(0).getAsJsonObject();
    }

    /** Pays 李四 (opened as the scanner opens him) through the pay sheet's 分期 row: the instalment screen. */
    private static ShopFenQiPay instalments() throws Exception {
        logIn("13800000001", 4);
        // The extras give the payee directly, the way the scanner opens this screen, so no number
        // lookup happens.
        TransfeXinyongfuActivity1 screen = start(TransfeXinyongfuActivity1.class, new Intent(context(), TransfeXinyongfuActivity1.class)
                .putExtra("otherMobile", "13800000002").putExtra("otherName", "李四").putExtra("otherId", "1002"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) screen.findViewById(R.id.et_money1)).setText("100");
        screen.findViewById(R.id.transfer).performClick();
        Dialog sheet = sheet();
        // The remaining credit is credit minus used, at two decimals. For example, credit 5000 and
        // used 1200 give "3800.00", which the sheet must show.
        String left = credit().get("credit").getAsBigDecimal().subtract(credit().get("used").getAsBigDecimal()).setScale(2).toPlainString();
        waitFor("the credit on the pay sheet", () -> texts(sheet.getWindow().getDecorView()).contains("可用分期金额" + left + "元"));
        sheet.findViewById(R.id.ll_fenqi_pay).performClick();
        return next(screen, ShopFenQiPay.class);
    }

    @Test
    public void instalmentsShowTheScheduleAndPayOnTheCreditLine() throws Exception {
        BigDecimal other = backend.balance("13800000002"), used = credit().get("used").getAsBigDecimal();
        ShopFenQiPay screen = instalments();
        screen.findViewById(R.id.ll_change_qishu).performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The period wheel lists its options as children of its first child. Index 3 must be the
        // three-period option, which the assertion checks before clicking.
        TextView three = (TextView) ((ViewGroup) ((ViewGroup) wheel.findViewById(R.id.wheel_view_wv)).getChildAt(0)).getChildAt(3);
        assertEquals("3期", three.getText().toString());
        three.performClick();
        wheel.findViewById(R.id.bt_OK).performClick();
        // 100 over 3 periods shows 33.33 for the first period and 33.34 for the third, since the
        // last period takes the remainder: 100 − 2 × 33.33 = 33.34.
        waitFor("the schedule", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of("1/3期", "33.33", "3/3期", "33.34")));
        // The schedule dialog is closed before paying, so the password dialog becomes the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_chahao).performClick();
        screen.findViewById(R.id.aging_fenqi).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        waitFor("转账成功", () -> "转账成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(other.add(new BigDecimal("100")), backend.balance("13800000002"));
        // The full 100 is charged to the credit line's used amount, and the payee receives all of
        // it.
        assertEquals(used.add(new BigDecimal("100")), credit().get("used").getAsBigDecimal());
    }

    @Test
    public void instalmentsUnderTwoYuanAreRefused() throws Exception {
        ShopFenQiPay screen = instalments();
        ((EditText) screen.findViewById(R.id.et_fenqi_money)).setText("1.5");
        screen.findViewById(R.id.ll_change_qishu).performClick();
        assertEquals("分期金额不得小于2元", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes sure the second assertion can only pass on a new toast.
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.et_fenqi_money)).setText("");   // a cleared amount too
        // An empty amount is refused with the same message as one below 2.
        screen.findViewById(R.id.ll_change_qishu).performClick();
        assertEquals("分期金额不得小于2元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void instalmentsWithoutAPeriodAreRefused() throws Exception {
        // Paying before a period is chosen is refused on the screen without any request.
        instalments().findViewById(R.id.aging_fenqi).performClick();
        assertEquals("请选择分期期数", ShadowToast.getTextOfLatestToast());
    }

    private static CustomFlutterActivity orders(int index) throws Exception {
        logIn("13800000001", 4);
        // The index extra picks the tab of the order page. Tests use 1 for orders waiting for
        // payment and 2 and 3 for others.
        return start(CustomFlutterActivity.class, new Intent(context(), CustomFlutterActivity.class).putExtra("route", "myOrder").putExtra("index", index));
    }

    @Test
    public void anOrderWaitingForPaymentIsPaidThroughThePaySheet() throws Exception {
        View mine = mineTab("13800000001");
        TextView unpaid = (TextView) ((ViewGroup) mine.findViewById(R.id.mWatingForPaymentMarker)).getChildAt(0);
        // The badge is valid only when its parent is visible and its first child reads "1". Both
        // are checked together, since the badge is filled by a later reply.
        waitFor("the badges", () -> ((View) unpaid.getParent()).getVisibility() == View.VISIBLE && "1".contentEquals(unpaid.getText()));
        mine.findViewById(R.id.mWatingForPayment).performClick();
        CustomFlutterActivity orders = next((android.app.Activity) mine.getContext(), CustomFlutterActivity.class);
        // The unpaid-orders entry must open the order page on index 1.
        assertEquals(1, orders.getIntent().getIntExtra("index", 0));

        BigDecimal mineBefore = backend.balance("13800000001"), owner = backend.balance("13800000002");
        // The answer array starts empty, and its first element is set when the native side replies
        // to the Flutter page.
        Object[] answer = dart(orders, "showPayMent", "money", "30", "order", "XYF0001");
        waitFor("the balance on the pay sheet", () -> texts(sheet().getWindow().getDecorView()).contains("可用余额" + mineBefore.setScale(2) + "元"));
        // The ll_managemoney_pay row draws on backend.balance of the payer, unlike ll_account_pay
        // in the other tests, which spends the piggy bank.
        sheet().findViewById(R.id.ll_managemoney_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        waitFor("the answer to the order page", () -> answer[0] != null);
        assertEquals("success", answer[0]);
        assertEquals(mineBefore.subtract(new BigDecimal("30")), backend.balance("13800000001"));
        assertEquals(owner.add(new BigDecimal("30")), backend.balance("13800000002"));
        // A paid order moves to status 2 in the stored orders, and this order is the first entry.
        assertEquals(2, backend.list("orders").get(0).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void anOrderPaidByAlipayWithoutTheAlipayAppFails() throws Exception {
        moveTheClockOnForAlipay();
        logIn("13800000003", 4);
        CustomFlutterActivity orders = start(CustomFlutterActivity.class, new Intent(context(), CustomFlutterActivity.class).putExtra("route", "myOrder").putExtra("index", 1));
        dart(orders, "showPayMent", "money", "15", "order", "XYF0004");
        sheet().findViewById(R.id.mZFBPay).performClick();
        // Without the Alipay app, the order path shows its own failure toast, which differs from
        // the one on the merchant path.
        toast("充值失败");
    }

    @Test
    public void anOrderWhoseAlipayPaymentFailsAnswersErrorToTheOrderPage() throws Exception {
        moveTheClockOnForAlipay();
        logIn("13800000003", 4);
        CustomFlutterActivity orders = start(CustomFlutterActivity.class, new Intent(context(), CustomFlutterActivity.class).putExtra("route", "myOrder").putExtra("index", 1));
        Object[] answer = dart(orders, "showPayMent", "money", "15", "order", "XYF0004");
        sheet().findViewById(R.id.mZFBPay).performClick();
        waitFor("the answer to the order page", () -> answer[0] != null);
        // The failed Alipay payment is also reported to the Flutter page, as "error".
        assertEquals("error", answer[0]);
    }

    @Test
    public void anOrderNotWaitingForPaymentAnswersError() throws Exception {
        BigDecimal before = backend.balance("13800000001");
        Object[] answer = dart(orders(2), "showPayMent", "money", "20", "order", "XYF0003");
        waitFor("the pay sheet", () -> texts(sheet().getWindow().getDecorView()).contains("可用余额" + before.setScale(2) + "元"));
        sheet().findViewById(R.id.ll_managemoney_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        waitFor("the answer to the order page", () -> answer[0] != null);
        // An order not waiting for payment is answered with "error" even after the password is
        // typed, and the payer's balance stays unchanged.
        assertEquals("error", answer[0]);
        assertEquals(before, backend.balance("13800000001"));
    }

    @Test
    public void aReceivedOrderIsReviewedFromTheOrderPage() throws Exception {
        CustomFlutterActivity orders = orders(3);
        // The Flutter comment call, given an order number, opens the same review screen as the
        // success screen does.
        dart(orders, "comment", "orderNo", "XYF0002");
        review(next(orders, CommitShopCommentActivity.class), "送货很快", true);
        waitFor("评论成功", () -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("评论成功"));
        JsonObject order = backend.list("orders").get(1).getAsJsonObject();
        assertEquals("送货很快", order.get("comment").getAsString());
        // Reviewing the order stores the comment on the second stored order and moves its status
        // to 4.
        assertEquals(4, order.get("status").getAsInt());
    }
}
