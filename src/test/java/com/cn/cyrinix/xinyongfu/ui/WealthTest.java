/*
 * Robolectric tests drive the wealth screens of a logged-in user against the in-process backend
 * and check both the screens and the backend's state afterwards. The helpers chain: mineTab logs
 * in and opens the Mine tab, product goes from its wealth block through the product list to one
 * product's details, and payFromBalance finishes the pay sheet a buy opens. Balances are read from
 * the backend before and after a purchase, so each buying test asserts the exact amount taken.
 * buying skips the list and starts the buying screen directly, so the amount checks can be
 * triggered in isolation.
 */
package com.cn.cyrinix.xinyongfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.AppTestCase;
import com.cn.cyrinix.xinyongfu.MainActivity;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.utils.ChangePayUtils;
import com.cn.cyrinix.xinyongfu.xlp.ui.TargetDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.WealthRoutes;

/** Wealth products bought with the pay password, trial money, my investments (seeded user 1012, pay password 123456). */
public class WealthTest extends AppTestCase {
    /**
     * Number of the seeded user 1012, used both to log in and to look up that account's balance on
     * the backend.
     */
    private static final String MOBILE = "13800001012";

    /** The Mine tab of the logged-in shell, whose header holds the wealth block. */
    private static MainActivity mineTab() throws Exception {
        logIn(MOBILE, 4);
        MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class));
        main.findViewById(R.id.mine).performClick();
        idle();
        return main;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens the products from the wealth block and the one with this name. */
    private static TargetDetailsActivity product(String name) throws Exception {
        MainActivity main = mineTab();
        // The look-more button is searched inside the wealth block, so a view with the same id
        // elsewhere on the Mine page is not clicked.
        main.findViewById(R.id.mWealthFragment).findViewById(R.id.mLookMore).performClick();
        MoreTargetActivity more = next(main, MoreTargetActivity.class);
        ViewGroup list = more.findViewById(R.id.mMoreTargetRv);
        // The list fills from a backend reply, so the test waits for the name before looking up
        // its row.
        waitFor("the products", () -> texts(list).contains(name));
        row(list, name).performClick();
        waitFor("the next screen", () -> shadowOf(more).peekNextStartedActivity() != null);   // a trial product asks first
        TargetDetailsActivity detail = next(more, TargetDetailsActivity.class);
        // Details also arrive from the backend; matching the title shows they belong to this
        // product.
        waitFor("the product", () -> text(detail, R.id.mTitle).equals(name));
        return detail;
    }

    /** Pays from the account balance on the pay sheet with the pay password, and waits for the success dialog. */
    private static void payFromBalance() {
        // The reduce keeps the last matching dialog, so the most recent pay sheet wins; get()
        // throws NoSuchElementException when none is shown.
        Dialog sheet = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ChangePayUtils).reduce((a, d) -> d).get();
        // setScale(2) has no rounding mode, so the balance must have at most two decimals or it
        // throws ArithmeticException; 5000 becomes "5000.00", and toPlainString keeps it out of
        // exponent form.
        String balance = backend.balance(MOBILE).setScale(2).toPlainString();
        waitFor("the balance on the pay sheet", () -> texts(sheet.getWindow().getDecorView()).contains("可用余额" + balance + "元"));
        // Choosing the balance opens the password dialog, which becomes the latest dialog whose
        // pwd field gets the pay password.
        sheet.findViewById(R.id.ll_managemoney_pay).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwd)).setText("123456");
        waitFor("投资成功", () -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("投资成功"));
    }

    @Test
    public void aWealthProductIsBoughtFromTheBalanceWithThePayPassword() throws Exception {
        TargetDetailsActivity detail = product("稳盈30天");
        assertEquals("6.00%", text(detail, R.id.mTvPercentNumber));
        // The balance is taken before buying so the later assertion can check that exactly the
        // amount was deducted.
        BigDecimal balance = backend.balance(MOBILE);
        detail.findViewById(R.id.mBtnImmediatelyBuy).performClick();
        Liji_Pay buy = next(detail, Liji_Pay.class);
        waitFor("the voucher", () -> text(buy, R.id.mInfo).equals("投资满200元您的10元理财红包即可返现至存钱罐"));
        // 0.49 agrees with 100 × 6% × 30 / 365 ≈ 0.493, so it only shows once the 6.00% rate has
        // reached the screen.
        waitFor("the earnings at the fetched rate", () -> {
            ((EditText) buy.findViewById(R.id.et_money_into)).setText("100");   // as typed again until the rate has come
            return text(buy, R.id.tv_earnings).equals("0.49");
        });
        buy.findViewById(R.id.ll_commit_apply).performClick();
        payFromBalance();
        // BigDecimal.equals compares scale as well, so the backend must keep the balance at the
        // scale of the value read before.
        assertEquals(balance.subtract(new BigDecimal("100")), backend.balance(MOBILE));
        assertTrue(WealthRoutes.of(backend).holdings("1012").contains("稳盈30天 100.00"));
    }

    /** The buying screen as the product's detail screen opens it, with the amount typed at once. */
    private static Liji_Pay buying(String amount) throws Exception {
        // The extras are those the detail screen passes; startmoney 100 is the step that amounts
        // must be a multiple of.
        logIn(MOBILE, 4);
        ActivityController<Liji_Pay> screen = Robolectric.buildActivity(Liji_Pay.class, new Intent(context(), Liji_Pay.class)
                .putExtra("biaoId", "501").putExtra("startmoney", "100").putExtra("financialMoney", "2000.00")
                .putExtra("mTotalTime", "30").putExtra("rate", "6.00")).create();
        ((EditText) screen.get().findViewById(R.id.et_money_into)).setText(amount);   // before any reply is handed to the screen
        // Only after the amount is set does the controller run start, postCreate and resume, so
        // the screen sees the amount before any backend reply.
        Liji_Pay buy = screen.start().postCreate(null).resume().visible().get();
        waitFor("the voucher", () -> text(buy, R.id.mInfo).startsWith("投资满200元"));
        return buy;
    }

    @Test
    public void anAmountUnderTheVouchersThresholdIsRefused() throws Exception {
        Liji_Pay buy = buying("100");   // typed before the voucher came, so the voucher is still ticked
        buy.findViewById(R.id.ll_commit_apply).performClick();
        // 100 is under the 200 voucher threshold shown in mInfo.
        assertEquals("投资金额不得小于理财红包门槛金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmountThatIsNoMultipleOfTheStartMoneyIsRefused() throws Exception {
        // 150 leaves 50 over a multiple of 100; though 150 is also under 200, the multiple message
        // is the one expected.
        Liji_Pay buy = buying("150");
        buy.findViewById(R.id.ll_commit_apply).performClick();
        assertEquals("请输入起投金额的整倍数金额,起投金额为100", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAmountOverTheSinglePurchaseMaximumIsRefused() throws Exception {
        // No commit click here: the toast is expected as soon as the screen runs, because 200100
        // exceeds 200000.
        buying("200100");
        assertEquals("单笔最高可投20万", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trialMoneyPaysPartOfATrialProduct() throws Exception {
        TargetDetailsActivity detail = product("体验金专享7天");
        BigDecimal balance = backend.balance(MOBILE);
        detail.findViewById(R.id.mBtnImmediatelyBuy).performClick();
        ActivityExperienceTargetActivity trial = next(detail, ActivityExperienceTargetActivity.class);
        waitFor("the tickets", () -> text(trial, R.id.mExperienceVoucherNum).equals("2"));
        assertEquals("100.00", text(trial, R.id.mPayMoney));   // 300 less two tickets of 100
        trial.findViewById(R.id.mGoPay).performClick();
        payFromBalance();
        // Only the 100 left after the tickets leaves the balance, while the holding records the
        // full 300.
        assertEquals(balance.subtract(new BigDecimal("100")), backend.balance(MOBILE));
        assertTrue(WealthRoutes.of(backend).holdings("1012").contains("体验金专享7天 300.00"));
    }

    @Test
    public void withoutTrialMoneyTheTrialProductLeadsToTheRedPacketPage() throws Exception {
        // A different seeded user is logged in, one without trial money.
        logIn("13800000002", 4);
        MoreTargetActivity more = start(MoreTargetActivity.class, new Intent(context(), MoreTargetActivity.class));
        ViewGroup list = more.findViewById(R.id.mMoreTargetRv);
        waitFor("the products", () -> texts(list).contains("体验金专享7天"));
        row(list, "体验金专享7天").performClick();
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.mRightText).performClick();
        // getNextStartedActivity also removes the intent from the queue, so it can be read only
        // once.
        Intent next = shadowOf(more).getNextStartedActivity();
        assertEquals(ActivityExperienceActivity.class.getName(), next.getComponent().getClassName());
        // The expected page is built from this backend's own address, so it matches on whatever
        // port the backend was started.
        assertEquals(backend.url() + "/hongbaohuodong/index.html", next.getStringExtra("loadUrl"));
    }

    @Test
    public void myInvestmentsListHoldingsAndRepaidOnesAndOpenOne() throws Exception {
        MainActivity main = mineTab();
        main.findViewById(R.id.mWealthFragment).findViewById(R.id.mTvRegular).performClick();
        InvestmentRecordsActivity records = next(main, InvestmentRecordsActivity.class);
        ViewGroup holding = records.findViewById(R.id.mInvestmentRecyclerView), repaid = records.findViewById(R.id.mReimbursementRecyclerView);
        // Both lists load separately, so the wait covers both before rows are read.
        waitFor("both lists", () -> texts(holding).contains("1000.00") && texts(repaid).contains("500.00"));
        assertTrue(texts(row(holding, "1000.00")).contains("投资中"));
        assertTrue(texts(repaid).contains("已回款"));

        // The click goes to mBiaoTop inside the row, not to the row itself.
        row(holding, "1000.00").findViewById(R.id.mBiaoTop).performClick();
        TargetDetailsActivity detail = next(records, TargetDetailsActivity.class);
        waitFor("the investment", () -> text(detail, R.id.mStartDate).equals("2026-12-01"));
        assertEquals("稳盈30天", text(detail, R.id.mTitle));
        assertEquals("2026-12-31", text(detail, R.id.mEndDate));
        // An investment that is already held opens its details with the buy button hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.mBtnImmediatelyBuy).getVisibility());
    }

    @Test
    public void aRepaidNoviceInvestmentOpensTheNoviceProductAndWhoBoughtIt() throws Exception {
        logIn(MOBILE, 4);
        InvestmentRecordsActivity records = start(InvestmentRecordsActivity.class, new Intent(context(), InvestmentRecordsActivity.class));
        ViewGroup repaid = records.findViewById(R.id.mReimbursementRecyclerView);
        waitFor("the repaid ones", () -> texts(repaid).contains("新手专享15天"));
        row(repaid, "新手专享15天").performClick();
        GreenHandBiao product = next(records, GreenHandBiao.class);
        waitFor("the product", () -> text(product, R.id.biao_title).equals("新手专享15天"));
        // The remaining amount shown is the one the backend sends for the novice product.
        assertEquals("剩余可投 : 99900.00元", text(product, R.id.tv_residuemoney));
        product.findViewById(R.id.xinshou_already).performClick();
        Xinshou_Nvestrecord buyers = next(product, Xinshou_Nvestrecord.class);
        // The buyer appears masked: the first three and last four digits of 13800001012.
        waitFor("the buyers", () -> texts(buyers.getWindow().getDecorView()).contains("138****1012"));
    }
}
